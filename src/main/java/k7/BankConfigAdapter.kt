package k7

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.event.BankConfigItemUI

/** The banks to pick from; a pick goes to [callback]. */
abstract class BankConfigAdapter(
    val callback: (BankConfigItemUI) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
