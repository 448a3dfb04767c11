/*
 * Deletes the APK behind a URI via the content resolver, then clears its on-device record.
 */
package apk.file

import android.net.Uri
import app.chat.support.ApkFileManager

class DeleteApkFileCoroutine(
    private val fileManager: ApkFileManager,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        val context = fileManager.context
        val contentResolver = context.contentResolver
        contentResolver.delete(uri, null, null)

        // Only clears the record once the file is confirmed gone.
        if (!fileManager.hasFile(uri)) {
            fileManager.gateway.onDevice.deleteAPKFile()
        }
    }
}
