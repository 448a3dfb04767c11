package limits

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI

/**
 * The self-exclusion periods to pick from. The picked one is [selectedId]; a pick goes to
 * [onItemClick].
 */
abstract class ExclusionLimitAdapter(
    val onItemClick: (ExclusionLimitUI) -> Unit
) : RecyclerView.Adapter<ExclusionLimitViewHolder>() {

    var selectedId: String? = null
}
