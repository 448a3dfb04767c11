package paysafeinputs

import android.content.Context
import android.widget.LinearLayout
import be.evvaria.meridianbet.core.modelui.PaysafeRowUI
import model.PaysafeFormData

/**
 * One row of the Paysafe card form, for the field of [getItemId]. The form reads each row's value
 * on submit and stops at the first row whose [getError] is true.
 */
abstract class AbstractPaysafeWidget(context: Context) : LinearLayout(context) {

    @JvmField
    protected var row: PaysafeRowUI? = null
    @JvmField
    protected var event: ((PaysafeFormData) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /** Shows [row]: its field and the value it holds. */
    open fun setRow(row: PaysafeRowUI) {
        this.row = row
    }

    /** The listener of the form this row belongs to. */
    fun setEvent(event: ((PaysafeFormData) -> Unit)?) {
        this.event = event
    }

    /** The id of the row's field; empty before [setRow]. */
    fun getItemId(): String = row?.id.orEmpty()

    /** The value entered in the row. */
    abstract fun getValue(): String

    /** Puts [value] into the row: a text, or for a choice the options to choose from. */
    abstract fun setValue(value: Any)

    /** Whether the row's value can't be sent; a required but empty row shows its error. */
    abstract fun getError(): Boolean

    /** Shows the text of [messageRes] as the row's error. */
    abstract fun showError(messageRes: Int)
}
