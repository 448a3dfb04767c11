package app.util

import android.app.Activity

/**
 * The height of [activity]'s screen in pixels; 0 when there is no activity.
 */
fun getScreenHeight(activity: Activity?): Int =
    activity?.resources?.displayMetrics?.heightPixels ?: 0
