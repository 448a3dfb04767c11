package j7

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.BetShopUI

/** The bet shops to pick from; a pick goes to [callback]. */
abstract class BetShopAdapter(
    val callback: (BetShopUI) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
