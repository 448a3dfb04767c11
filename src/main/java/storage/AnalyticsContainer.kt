package storage

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics the app's events are logged to; both stay null until set.
 */
class AnalyticsContainer {

    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
}
