package app.ui.dialogs

import android.content.Context
import android.view.View

/** [dp] density-independent pixels in pixels on this context's screen. */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()

/** Shows the view, or removes it from the layout (GONE) when [visible] is false. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view, or hides it keeping its space (INVISIBLE) when [visible] is false. */
fun View.toggleVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** [text] cut to [maxLength] characters, with "..." after a cut. */
fun truncate(maxLength: Int, text: String): String =
    if (text.length > maxLength) text.take(maxLength) + "..." else text
