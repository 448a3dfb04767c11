package app.chat.support;

/**
 * An attached file: its url, type (image, video, audio, file) and title.
 */
public class ApkFileManager {
    public String url;
    public String type;
    public String title;
}
