package app.ui.click

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * The boosted selections of an event, one row each with its name and price. [eventDetail] is true
 * on the event screen; tapping a boost calls [onBoostClicked], which reloads the event.
 */
class SingleBoostAdapter(
    val eventDetail: Boolean,
    val onBoostClicked: () -> Unit,
) : RecyclerView.Adapter<SingleBoostAdapter.BoostViewHolder>() {

    private var items: List<SelectionUI> = emptyList()

    /** Shows [list] in place of the current boosts. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<SelectionUI>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostViewHolder =
        BoostViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: BoostViewHolder, position: Int) {
        val boost = items[position]
        holder.text.text = "${boost.name} ${boost.price}"
        holder.text.setOnClickListener { onBoostClicked() }
    }

    class BoostViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
