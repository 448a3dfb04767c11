package galvebex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.GalveBexModelUI

/** A row of the virtual racing list ([GalveBexAdapter]): a race type's header or a race. */
abstract class GalveBexViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: GalveBexModelUI)
}
