package donation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.actions.LambdaDispatcher
import app.ui.event.ModelDiffCallback
import be.evvaria.meridianbet.core.modelui.DonationUI
import util.AmountFormatter

/**
 * The donations list's adapter: one row per campaign (its short description and the sum donated
 * so far); what the user does on a row (a donation chosen) goes to [onAction].
 */
class DonationAdapter(val onAction: (Any?) -> Unit) :
    ListAdapter<DonationUI, DonationAdapter.DonationViewHolder>(ModelDiffCallback<DonationUI>(22)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonationViewHolder =
        DonationViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: DonationViewHolder, position: Int) {
        val donation = getItem(position)
        holder.text.text = "${donation.shortDescription} ${AmountFormatter.formatAmount(donation.donatedSum)} ${donation.currencyIso}"
        holder.text.setOnClickListener { LambdaDispatcher(13, this, donation).invoke(it) }
    }

    class DonationViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
