package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageButton
import app.dialogs.DialogClickListener
import be.evvaria.meridianbet.R

/**
 * The ticket's numeric keyboard: the digit and dot keys, a delete key, a close key and the turbo key. Keys
 * type into the field given to [resetKeyboard] through its input connection; [keyValues] maps
 * each digit or dot key's id to the text it types.
 */
class NumericTicketKeyboardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    /** The input connection of the field that the keys type into. */
    var inputConnection: InputConnection? = null

    /** The text typed by each digit key, by the key's view id. */
    val keyValues: MutableMap<Int, String> = HashMap()

    var onEvent: ((Any) -> Unit)? = null

    @JvmField
    var listener: ((Any?) -> Unit)? = null

    init {
        columnCount = 3
        for (digit in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0")) addKey(digit)
        // The key the click handler knows as button_dot deletes the character before the cursor.
        addView(Button(context).apply {
            id = R.id.button_dot
            text = "⌫"
        })
        addView(Button(context).apply { id = R.id.button_close })
        addView(ImageButton(context).apply { id = R.id.ImageButtonTurbo })
        for (index in 0 until childCount) getChildAt(index).setOnClickListener(DialogClickListener(this, 16))
    }

    private fun addKey(value: String) {
        val key = Button(context).apply {
            id = View.generateViewId()
            text = value
        }
        keyValues[key.id] = value
        addView(key)
    }

    fun setListener(listener: (Any?) -> Unit) {
        this.listener = listener
    }

    /** Points the keys at [input]: later key presses edit its text. */
    fun resetKeyboard(input: EditText) {
        inputConnection = input.onCreateInputConnection(EditorInfo())
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /** Keeps the system keyboard away from [input], so that only this keyboard types into it. */
        @JvmStatic
        fun attachInput(input: EditText) {
            input.showSoftInputOnFocus = false
        }
    }
}
