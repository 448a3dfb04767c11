package reference

import android.app.Activity

/**
 * The activity the user sees; null while none is shown.
 */
class ActivityReference {

    @JvmField
    var activity: Activity? = null
}
