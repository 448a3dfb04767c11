package app.ui.dialogs

import android.view.View
import androidx.constraintlayout.widget.Group
import extensions.setEnabledState as setEnabledStateOf
import extensions.setVisible as setVisibleOf

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) = setVisibleOf(visible)

/** Enables or disables the view; it stays on screen either way. */
fun View.setEnabledState(enabled: Boolean) = setEnabledStateOf(enabled)

/** Shows the views of the group, or hides them while keeping their place in the row (INVISIBLE). */
fun Group.setGroupVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
