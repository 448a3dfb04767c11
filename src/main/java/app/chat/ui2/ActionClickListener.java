package app.chat.ui2;

import android.content.Intent;
import android.view.View;

/** A tap on an attachment card (kind 0) opens the file's URL; on its share button (kind 1) shares it. */
public final class ActionClickListener implements View.OnClickListener {
    public final BotMessageViewHolder holder;
    public final String url;
    public final int kind;

    public ActionClickListener(BotMessageViewHolder holder, String url, int kind) {
        this.holder = holder;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            MessageAdapter.openUrl(holder.messageAdapter, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        holder.messageAdapter.activity.startActivity(Intent.createChooser(intent, null));
    }
}
