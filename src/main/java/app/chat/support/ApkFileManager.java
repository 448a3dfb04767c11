package app.chat.support;

/**
 * An attached file: its url, type (image, video, audio, file), title and file name.
 */
public class ApkFileManager {
    public String url;
    public String type;
    public String title;
    public String name;
}
