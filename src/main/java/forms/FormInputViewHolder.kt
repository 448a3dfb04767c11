package forms

import androidx.recyclerview.widget.RecyclerView
import databinding.FormInputBinding

/**
 * A row of a form list holding one input (layout form_input) for an item of type [T]. While
 * [hasError] is set, the input keeps its error look whether or not it has focus.
 */
open class FormInputViewHolder<T>(val binding: FormInputBinding) : RecyclerView.ViewHolder(binding.root) {
    var hasError: Boolean = false
}
