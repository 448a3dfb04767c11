/*
 * Lists system bet combinations: rows marked isSystemInSystem get view type 2 and a stake input
 * holder, and the others get type 1 and a title holder. Stake state lives in the adapter rather
 * than in the holders. valueByPosition keeps each row's entry and selectedPositions lists the rows
 * in play. distributionMode records whether InputTextWatcher typed the stakes per row or
 * distributeTotalStake split them from a total. Binding casts every holder to
 * JalveDorCombinationHolder.
 */
package jalvedor.inputs

import app.http.InflateHelper

import databinding.SystemBetSlipInputBinding
import databinding.SystemBetSlipTitleBinding

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI

import app.ticket.jalvedor.TicketJalvedorLambda
import ui.selection.ItemDiffCallback
import helpers.formatDecimal

import java.util.ArrayList
import java.util.HashMap

class SystemJalveDorAdapter(
    val name: String,
    val callback: TicketJalvedorLambda
) : ListAdapter<JalveDorCombinationsUI, RecyclerView.ViewHolder>(ItemDiffCallback(12)) {

    val selectedPositions = ArrayList<Int>()
    val valueByPosition = HashMap<Int, InputValueModel>()
    var distributionMode: String = "PER_SYSTEM"   // "PER_SYSTEM" ili "TOTAL"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as JalveDorCombinationHolder).bindView(getItem(position), position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.isSystemInSystem) 2 else 1
    }

    /**
     * missingId starts at the title id and changes to the input id only when the input lookup
     * fails, so the message names the first absent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var missingId = 2131363840
        if (viewType != 1) {
            val view = InflateHelper.inflate(parent, 2131558898, parent, false)
            val input = ViewBindings.findChildViewById<EditText>(view, 2131362332)
            if (input != null) {
                val title = ViewBindings.findChildViewById<TextView>(view, 2131363840)
                if (title != null) {
                    val binding = SystemBetSlipInputBinding(view as ConstraintLayout, input, title, 8)
                    return SystemJalveDorHolder(this, binding)
                }
            } else {
                missingId = 2131362332
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val view = InflateHelper.inflate(parent, 2131558897, parent, false)
            val layout = view as ConstraintLayout
            val title = ViewBindings.findChildViewById<TextView>(view, 2131363840)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131363840)
                )
            // The root layout fills both the root slot and the second slot of the binding.
            val binding = SystemBetSlipTitleBinding(layout, layout, title, 1)
            return SystemJalveDorRowHolder(this, binding)
        }
    }

    fun distributeTotalStake(totalStake: Double) {
        distributionMode = "TOTAL"
        // with nothing selected, every row takes part
        if (selectedPositions.isEmpty()) {
            var index = 0
            while (index < itemCount) {
                // The loop advances by whatever addAndAdvance returns and ends once that value
                // reaches itemCount.
                index = InflateHelper.addAndAdvance(index, selectedPositions, index, 1)
            }
        }
        // Example: a totalStake of 30.0 with positions 0, 2 and 5 selected gives a share of 10.0.
        // formatDecimal formats it and the result is stored in each selected row's entry.
        val share = totalStake / selectedPositions.size.toDouble()

        // Only positions that already have an entry are written; entries for unselected rows keep
        // their old value.
        for ((position, _) in valueByPosition) {
            if (selectedPositions.contains(position)) {
                valueByPosition[position]?.value = share.formatDecimal()
            }
        }

        notifyDataSetChanged()
    }
}
