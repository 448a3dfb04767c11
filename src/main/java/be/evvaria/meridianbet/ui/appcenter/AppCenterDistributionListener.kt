package be.evvaria.meridianbet.ui.appcenter

import android.app.Activity
import com.microsoft.appcenter.distribute.DistributeListener
import com.microsoft.appcenter.distribute.ReleaseDetails

/**
 * App Center's update answers: a new release shows App Center's own update dialog (false leaves
 * it to the SDK); no new release needs nothing.
 */
class AppCenterDistributionListener : DistributeListener {

    override fun onReleaseAvailable(activity: Activity, releaseDetails: ReleaseDetails): Boolean = false

    override fun onNoReleaseAvailable(activity: Activity) {
    }
}
