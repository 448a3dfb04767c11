/*
 * Text watcher on the search popup's field. After each edit it runs the option adapter's filter.
 * In the filter's callback it works out the popup height from the number of matches and applies it
 * if the window still shows. popupSize is shared with the holder and SearchFocusListener: index 0
 * is the width, index 1 the height.
 */
package app.chat.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Filters the search popup's options by the typed text and resizes the popup to the matches (at
 * most five rows, as when it opened); a popup above its box keeps its bottom edge on the box.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BotMessageViewHolder holder;
    public final EditText searchField;
    public final ArrayAdapter adapter;
    public final int[] popupSize;
    public final LinearLayout anchor;
    public final boolean showsBelow;
    public final PopupWindow window;
    public final TextView label;

    public SearchTextWatcher(BotMessageViewHolder holder, EditText searchField, ArrayAdapter adapter, int[] popupSize,
            LinearLayout anchor, boolean showsBelow, PopupWindow window, TextView label) {
        this.holder = holder;
        this.searchField = searchField;
        this.adapter = adapter;
        this.popupSize = popupSize;
        this.anchor = anchor;
        this.showsBelow = showsBelow;
        this.window = window;
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering runs asynchronously; the lambda gets the match count once results are
        // published.
        adapter.getFilter().filter(s, count -> {
            MessageAdapter messageAdapter = holder.messageAdapter;
            // For example, 12 matches give 5 rows, 3 give 3, and none give 0, leaving only the
            // fixed part.
            int rows = Math.min(count, 5);
            // The height is one dimension per row plus a second dimension added once. It is stored
            // even when the window is hidden, so a later placement uses it.
            popupSize[1] = rows * (int) messageAdapter.resources.getDimension(2131165203)
                    + (int) messageAdapter.resources.getDimension(2131165206);
            // The filter can finish after the popup was dismissed; then only the stored size
            // changes.
            if (!window.isShowing()) {
                return;
            }
            if (showsBelow) {
                window.update(popupSize[0], popupSize[1]);
            } else {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // x is the anchor's centre minus half the screen width; y is the anchor's top
                // minus the new height. For example, an anchor at y 900 with height 300 gives y
                // 600.
                window.update(location[0] + anchor.getWidth() / 2 - MessageAdapter.getScreenWidth(messageAdapter) / 2,
                        location[1] - popupSize[1], popupSize[0], popupSize[1]);
            }
        });
    }
}
