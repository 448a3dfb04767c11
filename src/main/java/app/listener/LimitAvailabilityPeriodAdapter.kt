package app.listener

import androidx.recyclerview.widget.RecyclerView

/** The days of a limit's availability period; a tap on one goes to [callback] with its day of week. */
abstract class LimitAvailabilityPeriodAdapter(
    val callback: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
