/*
 * Turns a ticket's list of rows into views. Submitted lists are diffed with diffCallback,
 * getItemViewType maps each row class to a number from 0 to 3, onCreateViewHolder builds the
 * holder for that number, and onBindViewHolder hands the row to the holder made for it. Only the
 * selection and virtual holders get isBraraTro and event, and they get them when they are created.
 */
package app.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TicketItemBinding
import be.evvaria.meridianbet.core.modelui.TicketItemHeaderUI
import be.evvaria.meridianbet.core.modelui.TicketItemMainHeaderUI
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import be.evvaria.meridianbet.core.modelui.TicketVirtualItemSelectionUI
import databinding.TicketHeaderBinding

/**
 * The rows of a ticket: its main header, section headers, selections and virtual-game
 * selections. [isBraraTro] is handed to the selection rows (and as isLive to the virtual rows);
 * the rows' taps go to [event].
 */
class TicketItemsAdapter(
    val isBraraTro: Boolean,
    val event: (TicketItemEvent) -> Unit
) : ListAdapter<TicketItemUI, TicketItemViewHolder>(diffCallback) {

    companion object {
        /** Rows keep their identity by id; their contents are compared with eq. */
        val diffCallback = object : DiffUtil.ItemCallback<TicketItemUI>() {
            override fun areItemsTheSame(oldItem: TicketItemUI, newItem: TicketItemUI): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TicketItemUI, newItem: TicketItemUI): Boolean =
                oldItem.eq(newItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it covers every TicketItemUI subtype. A new subtype will
        // not compile here until it gets a number, and onCreateViewHolder must then handle that
        // number too.
        return when (getItem(position)) {
            is TicketItemMainHeaderUI -> 0
            is TicketItemHeaderUI -> 1
            is TicketItemSelectionUI -> 2
            is TicketVirtualItemSelectionUI -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The numbers match getItemViewType. Types 0 and 1 share the header layout but get
        // different holders, and any other number, which in practice is 3, gets a virtual row.
        return when (viewType) {
            0 -> TicketMainHeaderViewHolder(TicketHeaderBinding.inflate(inflater, parent, false))
            1 -> TicketHeaderViewHolder(TicketHeaderBinding.inflate(inflater, parent, false))
            2 -> TicketSelectionViewHolder(isBraraTro, TicketItemBinding.inflate(inflater, parent, false), event)
            else -> TicketVirtualItemViewHolder(
                isBraraTro,
                databinding.TicketItemBinding.inflate(inflater, parent, false),
                event
            )
        }
    }

    override fun onBindViewHolder(holder: TicketItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
