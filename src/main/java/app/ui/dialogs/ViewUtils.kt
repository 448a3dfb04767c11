package app.ui.dialogs

import android.view.View

/**
 * Small helpers the screens and widgets use on their views: showing and hiding them, and focus
 * callbacks.
 */
object ViewUtils {

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun visibleOrGone(view: View, visible: Boolean) = setVisible(view, visible)

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun updateVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setShown(view: View, visible: Boolean) = setVisible(view, visible)

    /** Shows [view], or hides it and keeps its place in the layout (INVISIBLE). */
    @JvmStatic
    fun visibleOrInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Passes each focus change of [view] to [listener]: true when it gains focus. */
    @JvmStatic
    fun setFocusListener(view: View, listener: (Boolean) -> Unit) {
        view.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /** Passes each focus change of [view] to [listener]: true when it gains focus. */
    @JvmStatic
    fun setOnFocusListener(view: View, listener: (Boolean) -> Unit) = setFocusListener(view, listener)
}
