/*
 * Shows the casino promotions as plain TextView rows built in code, with no layout file. Each bind
 * writes the promotion's name and progress and sets a click that sends PromotionSelectedEvent with
 * that row's uuid. DIFF_CALLBACK matches rows by uuid and redraws a row when eq says it changed.
 */
package app.transfer.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressItemUI
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressUI

/**
 * The casino promotions list. A row click selects its promotion; every user action goes out
 * through [onEvent].
 */
class CasinoPromotionAdapter(val onEvent: (CasinoPromotionEvent) -> Unit) :
    ListAdapter<CasinoPromotionProgressUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val row = holder.itemView as TextView
        // Only progress items get text. A name of Spins with progress 40 shows as "Spins  40%",
        // with two spaces, and any other promotion type leaves the row blank.
        row.text = (item as? CasinoPromotionProgressItemUI)?.let { "${it.name}  ${it.progress}%" }
        row.setOnClickListener { onEvent(PromotionSelectedEvent(item.uuid)) }
    }

    companion object {
        /** Rows are the same promotion when their uuids match. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CasinoPromotionProgressUI>() {
            override fun areItemsTheSame(oldItem: CasinoPromotionProgressUI, newItem: CasinoPromotionProgressUI) =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: CasinoPromotionProgressUI, newItem: CasinoPromotionProgressUI) =
                oldItem.eq(newItem)
        }
    }
}
