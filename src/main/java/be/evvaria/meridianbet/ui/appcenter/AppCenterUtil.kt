package be.evvaria.meridianbet.ui.appcenter

import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.distribute.Distribute
import config.AppState

/**
 * Starts App Center's update distribution for builds that have a distribution secret; builds
 * without one (store builds) do not start it.
 */
object AppCenterUtil {

    @JvmStatic
    fun initAppCenter(application: Application) {
        val secret = AppState.meridianConfig?.distributionAppSecret
        if (!secret.isNullOrEmpty()) {
            AppCenter.start(application, secret, Distribute::class.java)
        }
    }
}
