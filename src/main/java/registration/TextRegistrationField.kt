package registration

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import fastlogin.WidgetCallback
import util.ResourceHelper

/**
 * A text row of the registration form: its label, the typed [value] and an error line. Each
 * change of the text stores it and shows again whether the row is filled correctly
 * ([toggleCorrectInput]).
 */
class TextRegistrationField(context: Context) : BaseRegistrationField(context, null, 0) {

    private val label = TextView(context)
    private val input = EditText(context)
    private val message = TextView(context)

    lateinit var item: DefaultEditTextUI

    private val translator = ResourceHelper.resourceHelperCallback(getContext())

    /** The typed text. */
    @get:JvmName("textValue")
    @set:JvmName("storeTextValue")
    var value: String = ""

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(label)
        column.addView(input)
        column.addView(message)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val onText = WidgetCallback(this, 16)
        input.doAfterTextChanged { onText(it.toString()) }
    }

    override fun getItemId(): String = item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, value, item.unique ?: false)

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        label.text = "${translator(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"
    }

    override fun setValue(value: Any?) {
        input.setText(value?.toString() ?: "")
    }

    /** A required row left empty shows the red frame; any other text the normal one. */
    fun toggleCorrectInput() {
        val missing = ::item.isInitialized && item.required == true && value.isEmpty()
        input.setBackgroundResource(if (missing) R.drawable.payment_row_red else R.drawable.background_edit_text_unfocused)
        if (!missing) message.text = ""
    }

    override fun resetState() {
        message.text = ""
        input.setBackgroundResource(R.drawable.background_edit_text_unfocused)
    }

    override fun showError(message: String) {
        this.message.text = message
        this.message.setTextColor(context.getColor(R.color.red_dark))
        input.setBackgroundResource(R.drawable.payment_row_red)
    }
}
