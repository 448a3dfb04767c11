package app.chat.support;

/**
 * An attached file: its url, type (image, video, audio, file), title and file name.
 */
public class ApkFileManager {
    public String url;
    public String type;
    public String title;
    public String name;

    /** What this instance serves: 11 checks the distribution server for a newer build. */
    public int kind;

    public ApkFileManager() {
    }

    public ApkFileManager(int kind, byte flag) {
        this.kind = kind;
    }
}
