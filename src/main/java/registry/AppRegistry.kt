package registry

import reference.ActivityReference

/**
 * Process-wide references the app registers as it runs: the reference to the activity the user
 * sees (null until one is registered).
 */
object AppRegistry {

    @JvmField
    var activityReference: ActivityReference? = null
}
