package livefilter

import androidx.recyclerview.widget.RecyclerView
import databinding.LiveSportFilterBinding

/** A row of [adapter]; its image shows whether the filter is the picked one. */
open class LiveSportFilterViewHolder(
    val adapter: LiveSportFilterAdapter,
    val binding: LiveSportFilterBinding
) : RecyclerView.ViewHolder(binding.root)
