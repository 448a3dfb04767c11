package be.evvaria.meridianbet.shared.ui.view.widget.time

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import datepicker.DatePickerEvent
import java.util.Calendar
import java.util.Date

/**
 * A date field: it shows the date text it is given ([setValue]); a tap, while [editable], opens a
 * date picker (no earlier than [minDate]) and hands the picked date to the date listener.
 */
class DefaultDatePickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    var item: DefaultEditTextUI? = null
        private set

    var minDate: Date? = null

    @set:JvmName("storeEditable")
    var editable: Boolean = true

    private var dateListener: ((Date) -> Unit)? = null

    init {
        setOnClickListener {
            if (editable) showPicker()
        }
    }

    fun bind(item: DefaultEditTextUI) {
        this.item = item
        hint = context.getString(item.hint)
    }

    fun setValue(value: String?) {
        text = value
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        isEnabled = editable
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
            dateListener?.invoke(picked.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        minDate?.let { dialog.datePicker.minDate = it.time }
        dialog.show()
    }
}
