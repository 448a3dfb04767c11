package limits

import androidx.recyclerview.widget.RecyclerView
import databinding.ChooseTimeBinding

/** A row of [ChooseTimeAdapter]; its indicator shows the picked period. */
open class ChooseTimeViewHolder(val binding: ChooseTimeBinding) : RecyclerView.ViewHolder(binding.root)
