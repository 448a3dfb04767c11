package app.tasks2

import android.content.Context
import android.content.Intent
import evdenor.InAppMessage
import log.Logger2

/**
 * Launches in-app messages from the context it holds: the message's action URI is opened as a
 * view intent in a new task.
 */
class ContextHolder(@JvmField val context: Context) {

    fun launch(message: InAppMessage) {
        val uri = message.actionUri
        if (uri == null) {
            Logger2.v(2, "PIOActDT no action uri for IAM")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger2.v(2, "PIOActDT launch failed: ", e.message)
        }
    }
}
