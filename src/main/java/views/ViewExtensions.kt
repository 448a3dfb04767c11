package views

import android.view.View
import extensions.setVisible as setVisibleOf

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) = setVisibleOf(visible)

/** Shows the view, or removes it from the layout (GONE). */
fun View.setShown(visible: Boolean) = setVisible(visible)

/** Shows the view, or removes it from the layout (GONE). */
fun View.show(visible: Boolean) = setVisible(visible)
