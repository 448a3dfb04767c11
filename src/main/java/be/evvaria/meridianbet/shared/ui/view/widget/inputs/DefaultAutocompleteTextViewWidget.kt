package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import ui.selection.OnAfterTextChanged
import util.ResourceHelper

/**
 * A registration field that picks one of a fixed list of options (e.g. the gender). A click on
 * the value opens the options; the picked option's id is the field's value. Its label, value,
 * option list and error line are built in code.
 */
class DefaultAutocompleteTextViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRegistrationField(context, attrs, defStyleAttr) {

    private lateinit var item: DefaultEditTextUI
    private var selected: AutocompleteUI? = null
    private var editable = true

    private val labelView = TextView(context)
    private val valueView = TextView(context)
    private val optionsView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val errorView = TextView(context)

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(labelView)
        column.addView(valueView)
        column.addView(optionsView)
        column.addView(errorView)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        optionsView.visibility = GONE
        errorView.visibility = GONE
        valueView.setOnClickListener {
            if (editable) optionsView.visibility = if (optionsView.visibility == VISIBLE) GONE else VISIBLE
        }
    }

    override fun getItemId(): String = item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, selected?.id, item.unique ?: false)

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        labelView.text = "${context.getString(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"
    }

    override fun resetState() {
        errorView.text = ""
        errorView.visibility = GONE
    }

    override fun showError(message: String) {
        errorView.text = message
        errorView.setTextColor(context.getColor(R.color.red_dark))
        errorView.visibility = VISIBLE
    }

    override fun setReadOnly(readOnly: Boolean) {
        editable = !readOnly
        valueView.isEnabled = editable
        if (readOnly) optionsView.visibility = GONE
    }

    /** The options the field offers; each shows its translated label. */
    fun setList(items: List<AutocompleteUI>) {
        optionsView.removeAllViews()
        items.forEach { option ->
            optionsView.addView(TextView(context).apply {
                text = ResourceHelper.resolveLabel(option.displayName)
                setOnClickListener { selectItem(option, true) }
            })
        }
    }

    /**
     * Shows [item] as the picked option and closes the options; with [notify] the form hears of
     * the new value.
     */
    fun selectItem(item: AutocompleteUI, notify: Boolean) {
        selected = item
        valueView.text = ResourceHelper.resolveLabel(item.displayName)
        optionsView.visibility = GONE
        resetState()
        if (notify) event?.invoke(OnAfterTextChanged(this.item.id, item.id))
    }

    fun setSelected(item: AutocompleteUI, notify: Boolean) = selectItem(item, notify)

    fun setItem(item: AutocompleteUI, notify: Boolean) = selectItem(item, notify)
}
