package distribution

import activity.ActivityCallback

/**
 * Where the app distribution reports to: the main screen sets its listener when the app is
 * distributed outside the stores.
 */
object DistributionEvents {

    @JvmField
    var listener: ActivityCallback? = null
}
