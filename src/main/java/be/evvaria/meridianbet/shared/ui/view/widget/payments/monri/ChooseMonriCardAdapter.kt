package be.evvaria.meridianbet.shared.ui.view.widget.payments.monri

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.MonriCardUI

/**
 * The saved Monri cards to choose from, the card of [selectedToken] marked as selected. A click
 * selects a row's card and tells [onSelected]; a long click tells [onChosen].
 */
class ChooseMonriCardAdapter(
    selected: String?,
    val onSelected: (MonriCardUI) -> Unit,
    val onChosen: (MonriCardUI) -> Unit
) : ListAdapter<MonriCardUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /** The pan token of the selected card; empty when none is. */
    var selectedToken: String = selected.orEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = getItem(position)
        val row = holder.itemView as TextView
        row.text = card.display()
        row.isSelected = card.panToken == selectedToken
        row.setOnClickListener {
            selectedToken = card.panToken.orEmpty()
            notifyDataSetChanged()
            onSelected(card)
        }
        row.setOnLongClickListener {
            onChosen(card)
            true
        }
    }

    companion object {
        /** Rows are the same card when their pan tokens match. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MonriCardUI>() {
            override fun areItemsTheSame(oldItem: MonriCardUI, newItem: MonriCardUI) =
                oldItem.panToken == newItem.panToken

            override fun areContentsTheSame(oldItem: MonriCardUI, newItem: MonriCardUI) = oldItem == newItem
        }
    }
}
