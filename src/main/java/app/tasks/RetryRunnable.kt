package app.tasks

import app.chat.ui.ChatSocketManager
import evdenor.BatchRequestManager
import evdenor.EvdeNorConfig
import evdenor.InAppMessageManager
import evdenor.PushManager
import evdenor.RequestHandler
import util.AccessSettings

/**
 * The kind selects what runs on [target]: 18 a pending batch sync, 20 the device token resent
 * after HTTP 429, 22 the in-app messages fetched again after HTTP 429, 23 the message-center fetch
 * on the handler's pool, 24 a registration request resent, 26 the chat's reconnect timeout.
 */
class RetryRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            18 -> {
                val manager = target as BatchRequestManager
                // Cleared first, so the sync may schedule the next retry itself.
                manager.retryScheduled = false
                manager.syncBatches()
            }
            20 -> {
                val manager = target as PushManager
                pause(manager.retryCount.incrementAndGet())
                manager.resendToken()
            }
            22 -> {
                val manager = target as InAppMessageManager
                pause(manager.retryCount.incrementAndGet())
                manager.fetchMessages()
            }
            23 -> {
                val handler = target as RequestHandler
                val request = HashMap<String, String?>()
                request["httpRequestUrl"] = EvdeNorConfig.INSTANCE.getUrlForRequest(4)
                request["httpRequestType"] = "GET"
                request["httpRequestHeaderAccept"] = "application/json"
                // The message center's name comes back with the response as its extra data.
                request["httpRequestExtraData"] = handler.params as String?
                handler.sendRequest(request)
            }
            24 -> (target as RequestHandler).onRequestStart()
            26 -> {
                // The timeout ends the reconnecting; the next attempt then gives up.
                (target as ChatSocketManager).reconnecting = false
            }
        }
    }

    /** Waits the backoff delay of the given attempt. */
    private fun pause(attempt: Int) {
        try {
            Thread.sleep(AccessSettings.backoffDelay(attempt))
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
