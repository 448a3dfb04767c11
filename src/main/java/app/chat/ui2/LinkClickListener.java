package app.chat.ui2;

import android.view.View;
import android.widget.TextView;

/** A tap on a link cell of a table or form (kinds 0, 1, 2 its place) opens the link's URL. */
public final class LinkClickListener implements View.OnClickListener {
    public final BotMessageViewHolder holder;
    public final String url;
    public final TextView view;
    public final int kind;

    public LinkClickListener(BotMessageViewHolder holder, String url, TextView view, int kind) {
        this.holder = holder;
        this.url = url;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        MessageAdapter.openUrl(holder.messageAdapter, url);
    }
}
