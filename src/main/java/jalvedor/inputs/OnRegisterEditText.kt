/*
 * Input event carrying an EditText. Equality and hash code come from the EditText alone, and View
 * keeps identity equality, so two events match only for the same view.
 */
package jalvedor.inputs

import android.widget.EditText

class OnRegisterEditText(
    val editText: EditText
) : InputEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnRegisterEditText) return false

        if (editText != other.editText) return false

        return true
    }

    override fun hashCode(): Int {
        return editText.hashCode()
    }

    override fun toString(): String {
        return "OnRegisterEditText(editText=$editText)"
    }
}
