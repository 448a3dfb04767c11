package extensions

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** Calls [action] with the whole text after each change of this view's text. */
fun TextView.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            action(s?.toString() ?: "")
        }
    })
}

/** Same as [onTextChanged]: [action] gets the whole text after each change. */
fun TextView.bindTextChanges(action: (String) -> Unit) = onTextChanged(action)

/** Enables or disables the view; it stays on screen either way. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}

/** Shows the view, or hides it while keeping its place in the layout (INVISIBLE). */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** [dp] in pixels on [context]'s screen. */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

/** Scrolls the view's scrolling parents so that the whole [view] is on screen, once it is laid out. */
fun Context.scrollIntoView(view: View) {
    view.post { view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), false) }
}

/** Hides the soft keyboard that [view]'s window shows. */
fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
