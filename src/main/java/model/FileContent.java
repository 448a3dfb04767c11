package model;

import android.text.TextUtils;

import chatfiles.MediaExtensions;

/**
 * A file the bot sends: its name and URL. The row names a file it can show or play (an image, or
 * audio or video in a listed format); any other file is offered to other apps by its URL.
 */
public abstract class FileContent extends chatmodel.Message {
    public String fileName;
    public String url;

    protected FileContent(int type) {
        super(type);
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /** Whether the file's extension (from its name) is an image, or a listed audio or video one. */
    public boolean isSupported() {
        if (TextUtils.isEmpty(fileName) || fileName.lastIndexOf('.') < 0) {
            return false;
        }
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        for (String known : new String[] {"jpg", "jpeg", "png", "gif", "bmp", "webp"}) {
            if (known.equals(extension)) {
                return true;
            }
        }
        for (String known : MediaExtensions.audioExtensions) {
            if (known.equals(extension)) {
                return true;
            }
        }
        for (String known : MediaExtensions.videoExtensions) {
            if (known.equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
