package app.chat.ui2;

import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a chat message: a tap opens it through the adapter (MessageAdapter.openUrl). */
public final class LinkClickSpan extends ClickableSpan {
    public final MessageAdapter adapter;
    public final String url;

    public LinkClickSpan(MessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        MessageAdapter.openUrl(adapter, url);
    }
}
