package app.ui.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Small helpers the screens and widgets use on their views: showing and hiding them, focus and
 * text callbacks, the keyboard, and reading typed amounts.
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

    /** Passes the text of [view] to [listener] after each change. */
    @JvmStatic
    fun onTextChanged(view: TextView, listener: (String) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener(s.toString())
        })
    }

    /**
     * The amount typed in [text]; a comma counts as the decimal separator, and text that is no
     * number gives 0.0.
     */
    @JvmStatic
    fun parseAmount(text: String): Double = text.replace(',', '.').toDoubleOrNull() ?: 0.0

    /** Hides the soft keyboard that [view] opened. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Shows the view, or removes it from the layout (GONE). */
fun View.showHideView(visible: Boolean) = ViewUtils.setVisible(this, visible)
