package be.evvaria.meridianbet.shared.ui.view.widget.time

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import dates.DateState
import dates.DateValue
import java.text.SimpleDateFormat
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import datepicker.DatePickerEvent
import java.util.Calendar
import java.util.Date

/**
 * A date field: it shows the date text it is given ([setValue]); a tap, while enabled, opens a
 * date picker (no earlier than [minDate]) and hands the picked date to the date listener.
 */
class DefaultDatePickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRegistrationField(context, attrs, defStyleAttr) {

    private val textView = TextView(context)

    /** The picked or set date; null while the field is empty. */
    var date: Date? = null
        private set

    /** The shown date text. */
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var item: DefaultEditTextUI? = null
        private set

    @set:JvmName("storeMinDate")
    var minDate: Date? = null

    /** Whether the date shows in the app's locale; the report panel shows it as it is given. */
    var isLocale: Boolean = true

    /** False for a read-only field, whose text changes only through the date listener; its tap still picks. */
    @set:JvmName("storeEditable")
    var editable: Boolean = true

    private var dateListener: ((Date) -> Unit)? = null

    init {
        addView(textView)
        textView.setOnClickListener {
            if (isEnabled) showPicker()
        }
    }

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        textView.hint = context.getString(item.hint)
    }

    fun setMinDate(date: Date?) {
        minDate = date
    }

    fun fillEmailData(item: DefaultEditTextUI) = bind(item)

    fun setValue(value: String?) {
        text = value
    }

    override fun setEditable(editable: Boolean) {
        this.editable = editable
        isEnabled = editable
        textView.isEnabled = editable
    }

    /** Shows [state]'s date, or empties the field. */
    fun setDate(state: DateState) {
        date = (state as? DateValue)?.date
        text = date?.let { SimpleDateFormat("dd.MM.yyyy").format(it) }
    }

    override fun getItemId(): String = item?.id ?: ""

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(getItemId(), item?.required ?: false, 0, date, item?.unique ?: false)

    override fun resetState() {
        textView.error = null
    }

    override fun showError(message: String) {
        textView.error = message
    }

    fun setDateListener(listener: (Date) -> Unit) {
        dateListener = listener
    }

    /** A date picked for this field: it goes to the date listener, like a date picked here. */
    fun handleEvent(event: DatePickerEvent) {
        dateListener?.invoke(event.date)
    }

    private fun showPicker() {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day, 0, 0, 0)
            setDate(DateValue(picked.time))
            dateListener?.invoke(picked.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        minDate?.let { dialog.datePicker.minDate = it.time }
        dialog.show()
    }
}
