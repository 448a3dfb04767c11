package app.ui.click

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventRowBinding
import app.databinding.SectionHeaderBinding
import app.events.ui.EventRowViewHolder
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import be.evvaria.meridianbet.core.modelui.EventUI
import viewholder.CasinoAdapter

/**
 * The live events of the home screen: event rows under their headers, drawn as in
 * [CasinoAdapter]. Taps and selection changes of a row go to [onEvent]; taps on a header (its
 * sport) go to [onHeaderClick]. Items that are neither are kept but show as empty headers.
 */
class CompositeAdapter(
    val onEvent: (Any?) -> Any?,
    val onHeaderClick: (Any?) -> Any?
) : ListAdapter<Any, RecyclerView.ViewHolder>(SameItemCallback()) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is EventUI && getItem(position) !is EventHeaderUI) TYPE_EVENT else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            CasinoAdapter.HeaderViewHolder(SectionHeaderBinding.inflate(inflater, parent, false))
        } else {
            EventRowViewHolder(EventRowBinding.inflate(inflater, parent, false)) { onEvent(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CasinoAdapter.HeaderViewHolder -> {
                holder.binding.title.text = (item as? EventHeaderUI)?.title ?: ""
                holder.binding.icon.visibility = View.GONE
                holder.binding.root.setOnClickListener { onHeaderClick(item) }
            }

            is EventRowViewHolder -> holder.bind(item as EventUI, position)
        }
    }

    /** Items are the same when equal; the lists hold data classes. */
    class SameItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_EVENT = 1
    }
}
