package app.odds

import androidx.recyclerview.widget.RecyclerView

/**
 * The regions of a sport to pick from. The picked one is [selectedId]; a pick goes to
 * [onRegionSelected] with the region's id.
 */
abstract class RegionAdapter(
    var selectedId: Long,
    val onRegionSelected: (Long) -> Unit
) : RecyclerView.Adapter<RegionViewHolder>()
