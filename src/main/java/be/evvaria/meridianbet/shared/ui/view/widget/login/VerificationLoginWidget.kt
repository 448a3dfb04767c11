/*
 * Builds a six-box verification code input. It binds six digit fields plus labelCodeSent, and
 * wires labelCodeSent's text changes so their characters are spread across the boxes. When the
 * sixth box gets text, the widget hides the keyboard and reports the joined code through
 * onCodeComplete. setText sends a whole code through labelCodeSent, so it takes the same path. The
 * binding must be set in onFinishInflate before any of this runs.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.login

import databinding.VerificationBinding2

import app.ui.dialogs.ViewUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import auth.dialogs.OnCodeComplete

class VerificationLoginWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0
) {

    /**
     * Null until onFinishInflate; the binding getter throws if it is read earlier.
     */
    private var _binding: VerificationBinding2? = null
    private val binding: VerificationBinding2
        get() = _binding!!

    override fun onFinishInflate() {
        val view = LayoutInflater.from(context).inflate(2131558943, this, false)
        addView(view)

        // Returns Nothing so it can end each elvis lookup; the message names the resource that was
        // not found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val etDigit1 = ViewBindings.findChildViewById<EditText>(view, 2131362319) ?: missingView(2131362319)
        val etDigit2 = ViewBindings.findChildViewById<EditText>(view, 2131362320) ?: missingView(2131362320)
        val etDigit3 = ViewBindings.findChildViewById<EditText>(view, 2131362321) ?: missingView(2131362321)
        val etDigit4 = ViewBindings.findChildViewById<EditText>(view, 2131362322) ?: missingView(2131362322)
        val etDigit5 = ViewBindings.findChildViewById<EditText>(view, 2131362323) ?: missingView(2131362323)
        val etDigit6 = ViewBindings.findChildViewById<EditText>(view, 2131362324) ?: missingView(2131362324)
        val labelCodeSent = ViewBindings.findChildViewById<EditText>(view, 2131362328) ?: missingView(2131362328)
        // This view must exist, but it is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(view, 2131364536) == null) missingView(2131364536)
        _binding = VerificationBinding2(
            view as ConstraintLayout,
            etDigit1,
            etDigit2,
            etDigit3,
            etDigit4,
            etDigit5,
            etDigit6,
            labelCodeSent
        )
        super.onFinishInflate()

        // text entered into labelCodeSent is spread over the digit boxes
        ViewUtils.onTextChanged(binding.labelCodeSent) { updateDigitBoxes(this, it) }
        ViewUtils.onTextChanged(binding.etDigit1) { }
        ViewUtils.onTextChanged(binding.etDigit2) { }
        ViewUtils.onTextChanged(binding.etDigit3) { }
        ViewUtils.onTextChanged(binding.etDigit4) { }
        ViewUtils.onTextChanged(binding.etDigit5) { }
        ViewUtils.onTextChanged(binding.etDigit6) { onCodeEntered(this, it) }

        ViewUtils.styleBackground(binding.etDigit1.background)
        ViewUtils.styleBackground(binding.etDigit2.background)
        ViewUtils.styleBackground(binding.etDigit3.background)
        ViewUtils.styleBackground(binding.etDigit4.background)
        ViewUtils.styleBackground(binding.etDigit5.background)
        ViewUtils.styleBackground(binding.etDigit6.background)
    }

    companion object{
        /**
         * Runs from etDigit6's listener. An empty string, as when updateDigitBoxes clears the
         * sixth box, is ignored, so only a filled sixth box hides the keyboard and passes
         * getFullCode to onCodeComplete if it is set.
         */
        fun onCodeEntered(widget: VerificationLoginWidget, code: String) {
            if (code.isNotEmpty()) {
                ViewUtils.hideKeyboard(widget.context, widget.binding.etDigit6)
                widget.onCodeComplete?.invoke(widget.getFullCode())
            }
        }

        /**
         * The string's length n picks the box: for n from 1 to 6 it writes the uppercased n-th
         * character into box n and clears box n+1, and for 0 it clears box 1. Going from "ab1" to
         * "ab" gives n = 2, so box 2 becomes "B" and box 3 is emptied; lengths above 6 change
         * nothing.
         */
        fun updateDigitBoxes(widget: VerificationLoginWidget, code: String) {
            when (code.length) {
                0 -> {
                    clearText(widget.binding.etDigit1)
                }

                1 -> {
                    widget.binding.etDigit1.setText(
                        code[0].toString().uppercase())
                    clearText(widget.binding.etDigit2)
                }

                2 -> {
                    widget.binding.etDigit2.setText(
                        code[1].toString().uppercase())
                    clearText(widget.binding.etDigit3)
                }

                3 -> {
                    widget.binding.etDigit3.setText(
                        code[2].toString().uppercase())
                    clearText(widget.binding.etDigit4)
                }

                4 -> {
                    widget.binding.etDigit4.setText(
                        code[3].toString().uppercase())
                    clearText(widget.binding.etDigit5)
                }

                5 -> {
                    widget.binding.etDigit5.setText(
                        code[4].toString().uppercase())
                    clearText(widget.binding.etDigit6)
                }

                6 -> {
                    widget.binding.etDigit6.setText(
                        code[5].toString().uppercase())
                }
            }
        }

        /**
         * Leaves a field that is null or already empty untouched.
         */
        fun clearText(text: EditText) {
            if (text.text.isNullOrEmpty().not()) {
                text.text.clear()
            }
        }
    }

    /**
     * Only codes of exactly six characters are taken; other lengths leave the widget as it is. One
     * character is appended per setText, so the labelCodeSent listener sees lengths 1 to 6 in turn
     * and fills the boxes in order; "12ab56" ends as 1, 2, A, B, 5, 6.
     */
    fun setText(value: String) {
        if (value.length != 6) return
        clearText(binding.labelCodeSent)
        value.toCharArray().forEach {
            binding.labelCodeSent.setText("${binding.labelCodeSent.text}$it")
        }
    }


    /**
     * Gets the joined code once the sixth box is filled; if null, nothing is notified.
     */
    var onCodeComplete: OnCodeComplete? = null

    /**
     * Joins the six box texts in order; empty boxes add nothing, so the result can be shorter than
     * six characters.
     */
    fun getFullCode(): String {
        return String.format("%s%s%s%s%s%s", binding.etDigit1.text, binding.etDigit2.text, binding.etDigit3.text, binding.etDigit4.text, binding.etDigit5.text, binding.etDigit6.text)
    }


}
