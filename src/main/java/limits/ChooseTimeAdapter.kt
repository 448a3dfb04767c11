package limits

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.ChooseTimeUI

/**
 * The time periods to pick from. The picked one is [selectedId]; a pick goes to [onItemClick].
 */
abstract class ChooseTimeAdapter(
    val onItemClick: (ChooseTimeUI) -> Unit
) : RecyclerView.Adapter<ChooseTimeViewHolder>() {

    var selectedId: String? = null
}
