package chattooltips;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/** Sets the tooltip (and long-press hint) of a chat button. */
public final class TooltipHelper {
    public static void setTooltip(View view, String text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
