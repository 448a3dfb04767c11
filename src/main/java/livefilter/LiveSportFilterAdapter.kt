package livefilter

import androidx.recyclerview.widget.RecyclerView

/** The live sport filters to pick from; the picked one is [selectedId]. */
abstract class LiveSportFilterAdapter : RecyclerView.Adapter<LiveSportFilterViewHolder>() {

    var selectedId: Int? = null
}
