package app.analytics

import be.evvaria.meridianbet.core.modelui.DonationUI

/**
 * Base class of the date-picker events (OnDateFromSelected, OnToFromSelected) that the report
 * filters receive; its companion holds app-wide values the screens share: the donation picked in
 * the list, which the donation dialog then opens.
 */
abstract class AppDependencies {

    companion object {

        /** The donation the player picked; null until one is picked. */
        @JvmField
        var selectedDonation: DonationUI? = null

        /** Copies [list] into a new ArrayList, in the same order. */
        @JvmStatic
        fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
    }
}
