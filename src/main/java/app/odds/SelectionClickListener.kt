package app.odds

import android.view.View
import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * A tap on a selection of the market list. Mode 0 is the name, 1 the price and 3 a ball: they add
 * the selection to the ticket or take it out. Mode 2, the custom-bet label, toggles it in the bet
 * builder.
 */
class SelectionClickListener(
    private val selectionUI: SelectionUI,
    private val adapter: ColorIds,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (mode == 2) {
            adapter.onPayoutInfo(AddRemoveSelection(selectionUI.id))
        } else {
            adapter.onPayoutInfo(AddRemoveBet(selectionUI))
        }
    }
}
