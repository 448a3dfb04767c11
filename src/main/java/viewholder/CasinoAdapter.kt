package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventRowBinding
import app.databinding.SectionHeaderBinding
import app.events.ui.EventRowViewHolder
import app.ui.event.ModelDiffCallback
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import be.evvaria.meridianbet.core.modelui.EventUI

/**
 * A list of events grouped under their headers. Event rows report their taps and selection
 * changes to [actionHandler]; placeholder rows are drawn as empty event rows. [showImage] tells
 * whether the headers show their icon.
 */
open class CasinoAdapter(
    val actionHandler: (Any?) -> Any?,
    val showImage: Boolean
) : ListAdapter<EventUI, RecyclerView.ViewHolder>(ModelDiffCallback<EventUI>(1)) {

    /** The same as [actionHandler]: takes the rows' taps and selection changes. */
    val callback: (Any?) -> Any?
        get() = actionHandler

    class HeaderViewHolder(val binding: SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The game of a header was changed in the choose-game dialog: the headers are drawn again.
     */
    fun updateHeader(sportId: Long) {
        currentList.forEachIndexed { index, item ->
            if (item is EventHeaderUI) notifyItemChanged(index)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is EventHeaderUI) TYPE_HEADER else TYPE_EVENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(SectionHeaderBinding.inflate(inflater, parent, false))
        } else {
            EventRowViewHolder(EventRowBinding.inflate(inflater, parent, false)) { actionHandler(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> {
                holder.binding.title.text = (item as EventHeaderUI).title
                holder.binding.icon.visibility = if (showImage) android.view.View.VISIBLE else android.view.View.GONE
            }

            is EventRowViewHolder -> holder.bind(item, position)
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_EVENT = 1
    }
}
