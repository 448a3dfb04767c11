package app.chat.ui2;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageButton;

/**
 * The audio player of a chat message: its play button and MediaPlayer, and where playback
 * stands. PlaybackPreparedListener starts it, PlaybackCompletionListener resets it.
 */
public final class ReportSearchListener
{
    /**
     * Set by MessageAdapter's constructor; drawables for the play button are loaded from it.
     */
    public static Context context;
    public ImageButton playButton;
    public MediaPlayer mediaPlayer;
    /**
     * Whether playback starts as soon as the player is prepared.
     */
    public boolean autoPlay;
    /**
     * The position, in ms, that playback resumes from.
     */
    public int seekPosition;
    public int elapsedTime;

    /** The rows whose players MessageAdapter collects: bot rows and the user's rows. */
    public static final java.util.ArrayList botHolders = new java.util.ArrayList();
    public static final java.util.ArrayList userHolders = new java.util.ArrayList();

    /** Prepares the player for the audio at url; it starts once prepared when autoPlay is set. */
    public void loadAudio(String url) throws java.io.IOException {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        mediaPlayer.setDataSource(url);
        mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this, new boolean[1], 0));
        mediaPlayer.prepareAsync();
    }
}
