package app.chat.support

import android.util.Log
import api.DistributionApi
import app.analytics.Tracker
import app.di.AppComponent
import be.evvaria.distribution.android.data.api.request.NewVersionRequest
import be.evvaria.distribution.android.domain.value.CheckForNewVersionValue
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Asks the distribution server whether a build newer than [value]'s current version is out for
 * the application. A failed check is only logged.
 */
suspend fun ApkFileManager.checkForNewVersion(value: CheckForNewVersionValue) {
    try {
        val app = Tracker.getInstance().application as GeneratedComponentManager<*>
        val api = (app.generatedComponent() as AppComponent).provider67.get() as DistributionApi
        val response = api.getNewVersion(NewVersionRequest(value.applicationId, value.currentVersion))
        Log.d("Distribution", "new version check: HTTP ${response.code()}")
    } catch (e: Exception) {
        Log.e("Distribution", "new version check failed", e)
    }
}
