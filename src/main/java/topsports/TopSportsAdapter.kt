package topsports

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.TopSportsUI

/** The top sports; a tap on one goes to [onSportClick]. */
abstract class TopSportsAdapter(
    val onSportClick: (TopSportsUI) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
