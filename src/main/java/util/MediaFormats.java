package util;

/** File extensions of the audio attachments that the chat plays in place (17). */
public final class MediaFormats {
    public static final String[] audioExtensions = {
        "3gp", "aac", "amr", "flac", "imy", "m4a", "mid", "midi", "mkv", "mp3", "mxmf", "ogg", "ota",
        "rtttl", "rtx", "wav", "xmf"
    };
}
