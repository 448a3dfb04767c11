package jalvedor.inputs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI

/**
 * A row of [SystemJalveDorAdapter]: a system's title row or a system-in-system stake input.
 */
abstract class JalveDorCombinationHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindView(item: JalveDorCombinationsUI, position: Int)
}
