package app.chat.ui2;

import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

/**
 * When the search popup closes, the message list scrolls back by the distance the search focus
 * moved it, and the option list drops the search filter.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final BotMessageViewHolder holder;
    public final int[] scroll;
    public final ArrayAdapter adapter;

    public PopupDismissListener(BotMessageViewHolder holder, int[] scroll, ArrayAdapter adapter) {
        this.holder = holder;
        this.scroll = scroll;
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        if (scroll[0] != 0) {
            holder.messageAdapter.helper.getMessageList().scrollBy(0, -scroll[0]);
            scroll[0] = 0;
        }
        adapter.getFilter().filter(null);
    }
}
