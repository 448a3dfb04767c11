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
}
