package views

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view, or removes it from the layout (GONE). */
fun View.setShown(visible: Boolean) = setVisible(visible)

/** Shows the view, or removes it from the layout (GONE). */
fun View.show(visible: Boolean) = setVisible(visible)
