package forms

import android.view.View
import android.widget.ImageView

/**
 * The rows of a verification form. [itemList] holds the form's fields by adapter position, and
 * [updater] is told after a row writes a new value into its field.
 */
class FormAdapter(val itemList: List<Any>, val updater: Updater) {

    /** Told whenever a field's value changed. */
    fun interface Updater {
        fun onUpdateData()
    }

    companion object {
        /** Draws a boolean field: the box is selected and its mark shown only while [checked]. */
        @JvmStatic
        fun setMarkState(box: ImageView, checked: Boolean, mark: ImageView) {
            box.isSelected = checked
            mark.visibility = if (checked) View.VISIBLE else View.GONE
        }
    }
}
