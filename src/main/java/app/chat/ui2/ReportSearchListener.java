package app.chat.ui2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import oracle.cloud.bots.mobile.ui.R;

/**
 * The audio player of a chat message: its play button and MediaPlayer, and where playback
 * stands. PlaybackPreparedListener starts it, PlaybackCompletionListener resets it.
 */
public final class ReportSearchListener
{
    /**
     * The adapter's list of bound bot rows, shared by every player (set by each new bot row).
     */
    public static java.util.ArrayList mediaHolders;
    /** The player's controls (the bot row's audio row); null for the user's row. */
    public View root;
    /** Whose message the player is in: "BOT" or "USER". */
    public String source = "USER";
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
    /** The playback position in ms last shown; 0 until playback moves. */
    public int progress;
    /**
     * The label that shows the playback time, and the clip's length while paused.
     */
    public TextView durationText;
    /**
     * The clip's length in ms, saved when playback pauses.
     */
    public int duration;
    /**
     * Set once prepareAsync was asked for, so a repeated click does not prepare the player twice.
     */
    public boolean prepareRequested;
    /**
     * Moves the shown time (mm:ss) along every second while playback is started.
     */
    public final Runnable updateProgress = new Runnable()
    {
        @Override
        public void run()
        {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && durationText != null)
            {
                progress = mediaPlayer.getCurrentPosition();
                long seconds = progress / 1000L;
                durationText.setText(String.format(java.util.Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L));
            }
            if (autoPlay && durationText != null)
            {
                durationText.postDelayed(this, 1000);
            }
        }
    };

    public ReportSearchListener()
    {
    }

    /** The player of a bot row: its audio controls in the row's view. */
    public ReportSearchListener(View row, String source)
    {
        this.source = source;
        this.root = row.findViewById(R.id.oda_bot_audio_controls);
        this.playButton = (ImageButton) row.findViewById(R.id.oda_bot_audio_play);
        this.durationText = (TextView) row.findViewById(R.id.oda_bot_audio_time);
    }

    /** Shows the controls and prepares the audio at url; a failure to load leaves them hidden. */
    public void prepare(String url)
    {
        try
        {
            loadAudio(url);
            if (root != null)
            {
                root.setVisibility(View.VISIBLE);
            }
        }
        catch (java.io.IOException | IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    /** The time label under the name the play click uses. */
    public TextView getTimeText()
    {
        return durationText;
    }

    /** Whether playback is started: the same flag as {@link #autoPlay}. */
    public boolean getStarted()
    {
        return autoPlay;
    }

    public void setStarted(boolean started)
    {
        autoPlay = started;
    }

    /** The position playback resumes from: the same value as {@link #seekPosition}. */
    public int getPosition()
    {
        return seekPosition;
    }

    public void setPosition(int position)
    {
        seekPosition = position;
    }

    /** Every chat audio player made, so that starting one can pause the others. */
    public static final java.util.ArrayList<ReportSearchListener> players = new java.util.ArrayList<>();

    {
        players.add(this);
    }

    /** Pauses every chat player that is playing, before another one starts. */
    public static void releaseOtherPlayers()
    {
        for (ReportSearchListener item : players)
        {
            MediaPlayer player = item.mediaPlayer;
            if (player != null && player.isPlaying())
            {
                player.pause();
            }
        }
    }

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
