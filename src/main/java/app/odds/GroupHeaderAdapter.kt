/*
 * Holds the group tabs as a plain list that submitList replaces whole, redrawing every row. Each
 * row is a bare TextView showing its group name, and a click sends that row's header to listener.
 */
package app.odds

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.GroupGameHeaderUI

/**
 * The event's market group tabs. A tapped tab is reported to [listener] as an
 * [OnSelectedGroupHeader].
 */
class GroupHeaderAdapter(
    val listener: (BetBuilderEvent) -> Unit,
) : RecyclerView.Adapter<GroupHeaderAdapter.HeaderViewHolder>() {

    private var items: List<GroupGameHeaderUI> = emptyList()

    /** Shows [list] in place of the current tabs. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<GroupGameHeaderUI>?) {
        // A null list clears the tabs rather than keeping the old ones.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val header = items[position]
        holder.title.text = header.groupName
        // The listener is set again on every bind, so a recycled TextView reports the header it
        // shows now, not an earlier one.
        holder.title.setOnClickListener { listener(OnSelectedGroupHeader(header)) }
    }

    class HeaderViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
