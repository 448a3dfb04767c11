package app.analytics

import be.evvaria.meridianbet.core.modelui.DonationUI
import app.casino.model.CasinoEvent
import be.evvaria.meridianbet.core.modelui.CasinoGameUI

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

        /**
         * The game a clicked casino list item stands for; [gameId], when given, wins over the
         * click's own id. The click's source becomes the section it was opened from.
         */
        @JvmStatic
        fun toCasinoGameUI(event: CasinoEvent, gameId: Int?): CasinoGameUI = CasinoGameUI(
            id = gameId ?: event.gameId,
            casinoProviderId = event.providerId,
            fromSection = event.source,
            visibleKey = event.key,
            alternativeLaunchType = event.alternativeLaunchType
        )
    }
}
