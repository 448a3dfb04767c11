package helper

import be.evvaria.meridianbet.common.R

/** The icon each sport shows in the sports strip. */
object SportIconUtils {

    // Ids of the pseudo-sports shown for favourites and for all live events
    private const val FAVORITE_SPORT_ID = -2000L
    private const val ALL_LIVE_SPORTS_ID = -1999L

    /** The pseudo-sports, which the live sports' list (liveSports) leaves out of the stored sports. */
    val excludedSportIds = longArrayOf(FAVORITE_SPORT_ID, ALL_LIVE_SPORTS_ID)

    /** Favourites and all-live have their own icons; every real sport shares the sport icon. */
    @JvmStatic
    fun getIconRes(sportId: Long): Int = when (sportId) {
        FAVORITE_SPORT_ID -> R.drawable.featued_matches_icon
        ALL_LIVE_SPORTS_ID -> R.drawable.ic_live_filter_selected
        else -> R.drawable.ic_sport_bonus_notification
    }
}
