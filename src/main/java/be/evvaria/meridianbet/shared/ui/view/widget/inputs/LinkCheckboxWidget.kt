package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A checkbox with a label, part of which may be a link (for example the terms to accept). [value]
 * is whether it is checked; [onCheckedChanged] hears every change and [onLinkClicked] gets the
 * link's url.
 */
class LinkCheckboxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val checkBox = CheckBox(context)
    private val label = TextView(context)

    var onCheckedChanged: ((Boolean) -> Unit)? = null
    var onLinkClicked: ((String) -> Unit)? = null

    /** Whether the box is checked. */
    val value: Boolean
        get() = checkBox.isChecked

    init {
        orientation = HORIZONTAL
        addView(checkBox)
        addView(label)
        checkBox.setOnCheckedChangeListener { _, checked -> onCheckedChanged?.invoke(checked) }
    }

    /**
     * Shows [text] as the label; the part of it equal to [link] opens [url] through
     * [onLinkClicked]. A null link or url leaves the label plain.
     */
    fun setup(text: String, link: String?, url: String?, checked: Boolean) {
        checkBox.isChecked = checked
        val start = if (link.isNullOrEmpty()) -1 else text.lastIndexOf(link)
        if (start < 0 || url == null) {
            label.text = text
            return
        }
        val spannable = SpannableString(text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked?.invoke(url)
            }
        }, start, start + link!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        label.text = spannable
        label.movementMethod = LinkMovementMethod.getInstance()
    }
}
