/*
 * Shows a campaign's donors. Lists passed to submitList are diffed by ModelDiffCallback. Each row
 * is a bare TextView built in code.
 */
package app.donation.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.ModelDiffCallback
import be.evvaria.meridianbet.core.modelui.DonatorsUI
import util.AmountFormatter

/** The donors of a campaign, one row each with the donor's name and the amount given. */
class DonatorsAdapter :
    ListAdapter<DonatorsUI, DonatorsAdapter.DonatorViewHolder>(ModelDiffCallback<DonatorsUI>(23)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonatorViewHolder =
        DonatorViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: DonatorViewHolder, position: Int) {
        val donator = getItem(position)
        // Name and formatted amount are joined by one space.
        holder.text.text = "${donator.name} ${AmountFormatter.formatAmount(donator.amount)}"
    }

    class DonatorViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
