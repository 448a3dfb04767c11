package app.odds

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of [RegionAdapter]. */
open class RegionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Shows the row as the picked region, or not. */
    fun setSelected(selected: Boolean) {
        itemView.isSelected = selected
    }
}
