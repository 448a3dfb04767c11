package be.evvaria.meridianbet.shared.ui.view.widget.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.core.modelui.ChooseTimeUI
import databinding.LayoutAutocompleteEdittextMenuBinding
import extensions.setVisible

/**
 * A time field of the limit forms, laid out like the other drop-down fields: the list of times
 * shows while [expand] is set, which follows the field's focus. Picking a time closes the list,
 * shows the time and reports it to [onTimeChosen].
 */
class ChooseTimeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    private val binding =
        LayoutAutocompleteEdittextMenuBinding.inflate(LayoutInflater.from(context), this, true)

    var expand: Boolean = false
    var hasFocus = false
    var selectedTime: ChooseTimeUI? = null
    var onTimeChosen: ((ChooseTimeUI) -> Unit)? = null

    companion object {

        /** Shows the list of times only while the field is expanded. */
        @JvmStatic
        fun updateVisibility(widget: ChooseTimeWidget) {
            widget.binding.recyclerViewItems.setVisible(widget.expand)
        }

        @JvmStatic
        fun onTimeSelected(widget: ChooseTimeWidget, time: ChooseTimeUI) {
            // The choice is kept before the list closes, so the field shows it at once.
            widget.selectedTime = time
            widget.expand = false
            widget.binding.customEditText.setText(time.id)
            widget.binding.customEditText.clearFocus()
            updateVisibility(widget)
            widget.onTimeChosen?.invoke(time)
        }
    }
}
