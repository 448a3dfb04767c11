package app.events.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelItemBinding

/**
 * A label of [LabelListAdapter]; [adapter] gets the clicks.
 */
class LabelViewHolder(
    val adapter: LabelListAdapter,
    val binding: LabelItemBinding
) : RecyclerView.ViewHolder(binding.root)
