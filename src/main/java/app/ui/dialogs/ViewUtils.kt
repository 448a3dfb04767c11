package app.ui.dialogs

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import be.evvaria.meridianbet.common.R
import extensions.hideKeyboard as hideKeyboardOf
import extensions.onTextChanged as onTextChangedOf
import extensions.setVisible as setVisibleOf
import extensions.setVisibleOrInvisible as setVisibleOrInvisibleOf

/**
 * Small helpers the screens and widgets use on their views: showing and hiding them, focus and
 * text callbacks, the keyboard, and reading typed amounts.
 */
object ViewUtils {

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisibleOf(visible)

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
    fun visibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisibleOf(visible)

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setDisplayed(view: View, visible: Boolean) = setVisible(view, visible)

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = setVisible(view, visible)

    /** Removes [view] from the layout (GONE) when [gone], else shows it. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) = setVisible(view, !gone)

    /** Removes [view] from the layout (GONE) when [gone], else shows it. */
    @JvmStatic
    fun goneIf(view: View, gone: Boolean) = setGone(view, gone)

    /** Shows [view], or hides it and keeps its place in the layout (INVISIBLE). */
    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean) = visibleOrInvisible(view, visible)

    /** Passes each focus change of [view] to [listener]: true when it gains focus. */
    @JvmStatic
    fun setFocusListener(view: View, listener: (Boolean) -> Unit) {
        view.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /** Passes each focus change of [view] to [listener]: true when it gains focus. */
    @JvmStatic
    fun setOnFocusListener(view: View, listener: (Boolean) -> Unit) = setFocusListener(view, listener)

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) = setVisible(view, visible)

    /** Shows [view], or removes it from the layout (GONE). */
    @JvmStatic
    fun setEnabledState(view: View, visible: Boolean) = setVisible(view, visible)

    /** Colours a handicap value: red when it is negative, the row's white otherwise. */
    @JvmStatic
    fun applyValueStyle(view: TextView, value: Double) = view.setTextColor(
        view.context.getColor(if (value < 0) R.color.red_dark else R.color.my_custom_white_color)
    )

    /** Passes the text of [view] to [listener] after each change. */
    @JvmStatic
    fun onTextChanged(view: TextView, listener: (String) -> Unit) = view.onTextChangedOf(listener)

    /**
     * The amount typed in [text]; a comma counts as the decimal separator, and text that is no
     * number gives 0.0.
     */
    @JvmStatic
    fun parseAmount(text: String): Double = text.replace(',', '.').toDoubleOrNull() ?: 0.0

    /**
     * Gives a code box its own copy of its background: boxes inflated from one drawable share its
     * state otherwise, so one box's focus or error look would show on all of them.
     */
    @JvmStatic
    fun styleBackground(background: Drawable?) {
        background?.mutate()
    }

    /** Hides the soft keyboard that [view] opened. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = context.hideKeyboardOf(view)

    /** Grows [view] from no height to its full measured height, so an opened list slides down. */
    @JvmStatic
    fun expand(context: Context, view: View) {
        val parentWidth = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        ValueAnimator.ofInt(0, targetHeight).apply {
            duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener {
                // Back to wrap_content at the end so later content changes resize the view.
                view.layoutParams.height =
                    if (it.animatedFraction >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else it.animatedValue as Int
                view.requestLayout()
            }
            start()
        }
    }
}

/** Shows the view, or removes it from the layout (GONE). */
fun View.showHideView(visible: Boolean) = ViewUtils.setVisible(this, visible)
