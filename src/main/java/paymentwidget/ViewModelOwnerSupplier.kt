package paymentwidget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.BetShopUI
import databinding.AutocompleteItemBinding

/**
 * The list of bet shops under the bet shop input: each row shows the shop's name, and a click
 * passes the shop to [onItemClick].
 */
class ViewModelOwnerSupplier(
    val onItemClick: (BetShopUI) -> Unit
) : ListAdapter<BetShopUI, ViewModelOwnerSupplier.BetShopViewHolder>(diffCallback) {

    /** Row of a bet shop. */
    class BetShopViewHolder(val binding: AutocompleteItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetShopViewHolder =
        BetShopViewHolder(AutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BetShopViewHolder, position: Int) {
        val betShop = getItem(position)
        holder.binding.label.text = betShop.name ?: ""
        holder.binding.container.setOnClickListener { onItemClick(betShop) }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BetShopUI>() {
            override fun areItemsTheSame(oldItem: BetShopUI, newItem: BetShopUI) =
                oldItem.betShopId == newItem.betShopId

            override fun areContentsTheSame(oldItem: BetShopUI, newItem: BetShopUI) = oldItem == newItem
        }
    }
}
