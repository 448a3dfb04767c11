package app.home

import android.view.View
import app.viewmodel.HomeCache
import util.Lists

/**
 * Click listeners of the bet boost and single boost filter buttons.
 */
class BoostFilterClickListener(private val owner: HomeFragment) {

    val onSingleBoostClickListener
        get() = View.OnClickListener {
            // Tapping an already selected filter does nothing, and the toggle below always sets it
            // to true.
            if (!owner.binding!!.singleBoostFilter.isSelected) {
                // 1 = single boost filter
                (owner.getHomeViewModel()).selectedBoostFilter =
                    1
                owner.binding!!.singleBoostFilter.isSelected =
                    !owner.binding!!.singleBoostFilter.isSelected

                owner.binding!!.braraTroFilter.isSelected = false
                // Only entries whose boosterType equals "SINGLE_BOOST" exactly are kept.
                val filtered = HomeCache.braraTroEvents
                    .filter { it.boosterType == "SINGLE_BOOST" }
                owner.singleBoostAdapter?.get()?.sourceItems = Lists.copyOf(filtered)
                owner.singleBoostAdapter?.get()?.submitList(filtered)
            }
        }

    val onHeaderFilterBoostClickListener
        get() = View.OnClickListener {
            // Mirrors the single boost listener but keeps only entries with boosterType
            // "BET_BOOST".
            if (!owner.binding!!.braraTroFilter.isSelected) {
                // 0 = bet boost filter
                (owner.getHomeViewModel()).selectedBoostFilter =
                    0
                owner.binding!!.braraTroFilter.isSelected =
                    !owner.binding!!.braraTroFilter.isSelected

                owner.binding!!.singleBoostFilter.isSelected = false
                val filtered = HomeCache.braraTroEvents
                    .filter { it.boosterType == "BET_BOOST" }
                owner.singleBoostAdapter?.get()?.sourceItems = Lists.copyOf(filtered)
                owner.singleBoostAdapter?.get()?.submitList(filtered)
            }
        }
}
