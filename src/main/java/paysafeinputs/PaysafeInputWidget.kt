package paysafeinputs

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.PaysafeRowUI
import util.ResourceHelper

/**
 * A text row of the Paysafe card form: the field's id as its hint and an error line under it,
 * which hides again once the text changes.
 */
class PaysafeInputWidget(context: Context) : AbstractPaysafeWidget(context) {

    private val input = EditText(context)
    private val errorText = TextView(context).apply { visibility = View.GONE }

    init {
        addView(input)
        addView(errorText)
        input.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                errorText.visibility = View.GONE
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })
    }

    override fun setRow(row: PaysafeRowUI) {
        super.setRow(row)
        input.hint = row.id
        input.setText(row.value)
    }

    override fun getValue(): String = input.text.toString()

    override fun setValue(value: Any) {
        input.setText(value.toString())
    }

    override fun getError(): Boolean {
        if (getValue().isBlank()) {
            showError(R.string.error_required_field)
            return true
        }
        return false
    }

    override fun showError(messageRes: Int) {
        errorText.text = ResourceHelper.translate(context, messageRes)
        errorText.visibility = View.VISIBLE
    }

    companion object {
        /** The text row's text changed: its error line hides until the next check. */
        @JvmStatic
        fun doAfterTextChanged(row: PaysafeInputWidget, text: String) {
            row.errorText.visibility = View.GONE
        }
    }
}
