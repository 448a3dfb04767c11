package k7

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.BankAccountUI

/** The user's bank accounts to pick from. The picked one is [selected]; a pick goes to [callback]. */
abstract class BankAccountAdapter(
    val callback: (BankAccountUI) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selected: BankAccountUI? = null
}
