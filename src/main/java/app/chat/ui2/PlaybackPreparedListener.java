/*
 * Runs when a MediaPlayer finishes preparing. If the audio player's autoPlay is set, it starts
 * playback: from the start for type 0, or after seeking to the stored seekPosition for any other
 * type. In every case it then marks prepared[0] as true.
 */
package app.chat.ui2;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final int type;
    public final ReportSearchListener audioPlayer;
    /**
     * A one-element array shared with whoever created the listener, so that caller sees the
     * prepared flag set here.
     */
    public final boolean[] prepared;

    public PlaybackPreparedListener(ReportSearchListener provider, boolean[] statusArray, int type)
    {
        this.type = type;
        this.audioPlayer = provider;
        this.prepared = statusArray;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        MediaPlayer player;
        switch (this.type)
        {
            case 0:
                if (this.audioPlayer.autoPlay)
                {
                    player = this.audioPlayer.mediaPlayer;
                    player.start();
                }

                this.prepared[0] = true;
                break;
            default:
                // Resumes from the stored position
                if (this.audioPlayer.autoPlay)
                {
                    player = this.audioPlayer.mediaPlayer;
                    int seekPos = this.audioPlayer.seekPosition;
                    player.seekTo(seekPos);
                    player = this.audioPlayer.mediaPlayer;
                    player.start();
                }

                this.prepared[0] = true;
        }

    }
}
