package app.chat.ui2;

import android.view.View;

/**
 * A tap on a bot row's media button: kinds 2 and 3 the media buttons, 4 the image button open
 * the URL; kind 5 the YouTube play button opens the video by its id.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final BotMessageViewHolder holder;
    public final String value;
    public final int kind;

    public HolderClickListener(BotMessageViewHolder holder, String value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            MessageAdapter.openUrl(holder.messageAdapter, "https://www.youtube.com/watch?v=" + value);
        } else {
            MessageAdapter.openUrl(holder.messageAdapter, value);
        }
    }
}
