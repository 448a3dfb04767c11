package app.registration.fields

import androidx.recyclerview.widget.RecyclerView
import databinding.GeoPredictionItemBinding

/**
 * A row of [GeoPredictionAdapter]: one address suggestion.
 */
class ConfigEndpoints(val adapter: GeoPredictionAdapter, val binding: GeoPredictionItemBinding) :
    RecyclerView.ViewHolder(binding.root)
