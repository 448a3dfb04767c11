package notifier

import lifecycle.AppLogoutState

/**
 * Tells the registered listener that the user logged out.
 */
object AppLogoutNotifier {
    @JvmStatic
    fun notifyAppLogout() {
        AppLogoutState.listener?.invoke()
    }
}
