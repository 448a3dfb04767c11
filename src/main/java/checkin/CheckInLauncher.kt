package checkin

import android.content.Context

/**
 * Starts the identity check-in SDK with the context it holds.
 */
class CheckInLauncher(val context: Context)
