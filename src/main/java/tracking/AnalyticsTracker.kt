package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics instance the main screen creates at start, for the events screens log.
 */
object AnalyticsTracker {

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** The logged-in player for the logged events; an empty id after logout. */
    @JvmStatic
    fun setUserId(userId: String) {
        firebaseAnalytics?.setUserId(userId)
    }
}
