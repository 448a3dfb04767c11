package app.chat.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * When the popup's search field takes the focus (the keyboard opens), the message list scrolls
 * once so the popup stays in view next to its box; scroll[0] keeps the distance for the dismiss.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final BotMessageViewHolder holder;
    public final boolean showsBelow;
    public final LinearLayout anchor;
    public final int[] scroll;
    public final TextView label;
    public final PopupWindow window;
    public final int[] popupSize;
    /** True until the first focus has moved the popup. */
    public final boolean[] pending = {true};

    public SearchFocusListener(BotMessageViewHolder holder, boolean showsBelow, LinearLayout anchor, int[] scroll,
            TextView label, PopupWindow window, int[] popupSize) {
        this.holder = holder;
        this.showsBelow = showsBelow;
        this.anchor = anchor;
        this.scroll = scroll;
        this.label = label;
        this.window = window;
        this.popupSize = popupSize;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.positionPopup(pending, showsBelow, anchor, scroll, label, window, popupSize);
        }
    }
}
