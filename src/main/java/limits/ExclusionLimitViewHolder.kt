package limits

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of [ExclusionLimitAdapter]. */
open class ExclusionLimitViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Shows the row as the picked period, or not. */
    fun setSelected(selected: Boolean) {
        itemView.isSelected = selected
    }
}
