package app.chat.ui2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageButton;

/**
 * Resets the play button and clears seekPosition and progress, so the next start begins at
 * zero. It reads a static context that MessageAdapter's constructor sets.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final ReportSearchListener audioPlayer;
    public final Resources resources;

    public PlaybackCompletionListener(ReportSearchListener provider, Resources resources)
    {
        this.audioPlayer = provider;
        this.resources = resources;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        Drawable playDrawable = ReportSearchListener.context.getDrawable(2131232019);
        ImageButton controlButton = this.audioPlayer.playButton;
        controlButton.setImageDrawable(playDrawable);
        String description = this.resources.getString(2131952730);
        controlButton.setContentDescription(description);
        this.audioPlayer.seekPosition = 0;
        this.audioPlayer.progress = 0;
    }
}
