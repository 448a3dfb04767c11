/*
 * Records a downloaded APK by building an APKFileValue from the URI, the current time and the
 * service's release code, then saving it as an APKModel in the on-device repository.
 */
package apk.file

import android.net.Uri
import app.analytics.AppDependencies
import be.evvaria.distribution.android.data.room.APKModel
import be.evvaria.distribution.android.data.service.DownloadAPKService
import be.evvaria.distribution.android.domain.value.APKFileValue
import java.util.Date

class SaveApkFileCoroutine(
    private val uri: Uri,
    private val service: DownloadAPKService
) {
    suspend operator fun invoke() {
        val repository = AppDependencies.apkFileRepository
        // Version code falls back to 0 when the service has no new version or release code.
        val apiValue = APKFileValue(
            uri.toString(),
            Date().time,
            service.newVersion?.releaseCode?.toInt() ?: 0
        )
        repository.onDevice.save(
            APKModel(
                urlPath = apiValue.urlPath,
                createdAt = apiValue.createdAt,
                versionCode = apiValue.versionCode
            )
        )
    }
}
