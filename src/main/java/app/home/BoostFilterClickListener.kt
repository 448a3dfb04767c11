/*
 * Two click listeners switch the home boost section between the single boost and bet boost
 * filters. Each acts only when its own button is not yet selected. It then stores the filter
 * number in the view model, selects its button, deselects the other one, and shows the cached
 * events of the matching booster type in the single boost adapter. A click on the button that is
 * already selected changes nothing.
 */
package app.home

import android.view.View
import app.viewmodel.HomeCache

/**
 * Click listeners of the bet boost and single boost filter buttons.
 */
class BoostFilterClickListener(private val owner: HomeFragment) {

    val onSingleBoostClickListener
        get() = View.OnClickListener {
            if (!owner.binding!!.singleBoostButton.isSelected) {
                // 1 = single boost filter
                owner.homeConfigViewModel.selectedBoostFilter =
                    1
                // Inside the guard the button is unselected, so this toggle always selects it.
                owner.binding!!.singleBoostButton.isSelected =
                    !owner.binding!!.singleBoostButton.isSelected

                owner.binding!!.braraTroButton.isSelected = false
                val filtered = HomeCache.braraTroEvents
                    .filter { it.boosterType == "SINGLE_BOOST" }
                // sourceItems gets a copy of the filtered list, while submitList gets the filtered
                // list itself.
                owner.singleBoostAdapter?.get()?.sourceItems = filtered.toList()
                owner.singleBoostAdapter?.get()?.submitList(filtered)
            }
        }

    val onHeaderFilterBoostClickListener
        get() = View.OnClickListener {
            if (!owner.binding!!.braraTroButton.isSelected) {
                // 0 = bet boost filter
                owner.homeConfigViewModel.selectedBoostFilter =
                    0
                owner.binding!!.braraTroButton.isSelected =
                    !owner.binding!!.braraTroButton.isSelected

                owner.binding!!.singleBoostButton.isSelected = false
                val filtered = HomeCache.braraTroEvents
                    .filter { it.boosterType == "BET_BOOST" }
                owner.singleBoostAdapter?.get()?.sourceItems = filtered.toList()
                owner.singleBoostAdapter?.get()?.submitList(filtered)
            }
        }
}
