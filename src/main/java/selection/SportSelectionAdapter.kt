package selection

import androidx.recyclerview.widget.RecyclerView
import app.events.ui.SelectionViewHolder

/**
 * The sports to pick from. The picked one is [selectedId]; a pick goes to [onSportSelected] with
 * the sport's id.
 */
abstract class SportSelectionAdapter(
    var selectedId: Long,
    val onSportSelected: (Long) -> Unit
) : RecyclerView.Adapter<SelectionViewHolder>()
