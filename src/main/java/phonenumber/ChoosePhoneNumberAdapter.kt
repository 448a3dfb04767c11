package phonenumber

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R
import databinding.AutocompleteItemBinding
import util.ResourceHelper

/**
 * The dropdown of the player's phone numbers. Unless [hideNew], the list the widget submits ends
 * with the marker entry "new" (shown as the new-number label). A click makes the row the [selectedValue] and
 * passes it to [onValueSelected]; a long click on a number passes it to [onValueChanged].
 */
class ChoosePhoneNumberAdapter(
    val hideNew: Boolean,
    var selectedValue: String,
    val onValueSelected: (String) -> Unit,
    val onValueChanged: (String) -> Unit
) : ListAdapter<String, ChoosePhoneNumberAdapter.PhoneNumberViewHolder>(diffCallback) {

    /** Row of a phone number. */
    class PhoneNumberViewHolder(val binding: AutocompleteItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder =
        PhoneNumberViewHolder(AutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        val value = getItem(position)
        holder.binding.label.text = if (value == NEW) {
            ResourceHelper.getString(R.string.lp_new_phone_number, holder.binding.container.context)
        } else {
            value
        }
        holder.binding.container.setOnClickListener {
            selectedValue = value
            onValueSelected(value)
        }
        holder.binding.container.setOnLongClickListener {
            if (value != NEW) onValueChanged(value)
            value != NEW
        }
    }

    companion object {
        private const val NEW = "new"

        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
