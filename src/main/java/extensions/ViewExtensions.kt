package extensions

import android.content.Context
import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** This many dp in pixels on [context]'s screen. */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
