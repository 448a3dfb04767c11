package chatfiles;

/** File extensions of the attachments that the chat plays in place: audio (17) and video (6). */
public final class MediaExtensions {
    public static final String[] audioExtensions = {
        "3gp", "aac", "amr", "flac", "imy", "m4a", "mid", "midi", "mkv", "mp3", "mxmf", "ogg", "ota",
        "rtttl", "rtx", "wav", "xmf"
    };
    public static final String[] videoExtensions = {"3gp", "m4v", "mkv", "mp4", "ts", "webm"};
}
