package app.limit.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.error.IdentifiedError
import app.error.ValidationLimitError
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.limit.SetLimitItemUI
import util.ResourceHelper

/**
 * One row of the set-limits list: the limit's name, its value typed over to change it, what the
 * period has used of it, and the row's error.
 */
class SetLimitItemWidget(context: Context) : LinearLayout(context) {

    var setLimitItemUI: SetLimitItemUI? = null
    val label = TextView(context)
    val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
    val used = TextView(context)
    val error = TextView(context)
    private var listener: (String) -> Unit = {}

    init {
        addView(label)
        addView(input)
        addView(used)
        addView(error)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setLimitItemUI?.let { listener(it.type) }
            }
        })
    }

    /** The value typed, or null when the input is empty. */
    val value: Double? get() = input.text.toString().toDoubleOrNull()

    fun bind(item: SetLimitItemUI) {
        setLimitItemUI = item
        label.text = item.type.replace('_', ' ')
        input.tag = item.type
        input.setText(item.value?.let { if (it % 1 == 0.0) it.toLong().toString() else it.toString() } ?: "")
        used.text = item.used?.toString() ?: ""
        error.text = ""
    }

    /** [listener] gets the row's type when its input changes. */
    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun clearInput() {
        input.setText("")
        error.text = ""
    }

    fun showError(identifiedError: IdentifiedError) {
        error.text = (identifiedError as? ValidationLimitError)?.message
            ?: ResourceHelper.getString(R.string.error_required_field, context)
    }
}
