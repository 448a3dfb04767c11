/*
 * Input event carrying an InputConnection, sent by FocusChangeListener kind 0 when an input gains
 * focus; equality and hash code depend only on that connection.
 */
package jalvedor.inputs

import android.view.inputmethod.InputConnection

class OnInitKeyboard(
    val inputConnection: InputConnection,
) : InputEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnInitKeyboard) return false

        if (inputConnection != other.inputConnection) return false

        return true
    }

    override fun hashCode(): Int {
        return inputConnection.hashCode()
    }

    override fun toString(): String {
        return "OnInitKeyboard(inputConnection=$inputConnection)"
    }
}
