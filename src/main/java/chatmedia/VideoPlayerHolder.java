package chatmedia;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import app.chat.ui2.MessageAdapter;
import app.chat.ui2.ReportSearchListener;
import oracle.cloud.bots.mobile.ui.R;

/**
 * The in-place video player of a bot row: its controls, the clip's length and how far playback
 * has come (both in ms), shown in the time label while the video plays. It mirrors the row's audio
 * player, and starting it pauses the audio players.
 */
public final class VideoPlayerHolder {
    public final Activity activity;
    public final View root;
    public final VideoView videoView;
    public final ImageButton playButton;
    public final TextView durationText;
    public int duration;
    public int progress;
    public boolean looping;

    /** Moves the shown time along every second while the video plays. */
    public final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
                progress = videoView.getCurrentPosition();
                if (durationText != null) {
                    durationText.setText(MessageAdapter.formatDuration(progress));
                    durationText.postDelayed(this, 1000);
                }
            }
        }
    };

    public VideoPlayerHolder(Activity activity, View row) {
        this.activity = activity;
        this.root = row.findViewById(R.id.oda_bot_video_controls);
        this.videoView = (VideoView) row.findViewById(R.id.oda_bot_video_view);
        this.playButton = (ImageButton) row.findViewById(R.id.oda_bot_video_play);
        this.durationText = (TextView) row.findViewById(R.id.oda_bot_video_time);
        if (playButton != null) {
            playButton.setOnClickListener(v -> toggle());
        }
    }

    /**
     * Shows the player and loads the video at url, starting at position (ms); it plays at once
     * when autoPlay is set, and over again at its end when looping is.
     */
    public void prepare(int position, String url, boolean autoPlay, boolean looping) {
        if (root == null || videoView == null) {
            return;
        }
        this.looping = looping;
        root.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(player -> {
            duration = player.getDuration();
            player.setLooping(this.looping);
            if (durationText != null) {
                durationText.setText(MessageAdapter.formatDuration(duration));
            }
            if (position > 0) {
                videoView.seekTo(position);
            }
            if (autoPlay) {
                start();
            }
        });
        videoView.setOnCompletionListener(player -> {
            progress = 0;
            if (durationText != null) {
                durationText.setText(MessageAdapter.formatDuration(duration));
            }
        });
    }

    private void start() {
        ReportSearchListener.releaseOtherPlayers();
        videoView.start();
        if (durationText != null) {
            durationText.post(updateProgress);
        }
    }

    private void toggle() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            progress = videoView.getCurrentPosition();
        } else {
            start();
        }
    }
}
