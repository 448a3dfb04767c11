package app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import evdenor.PushNotificationHandler

/**
 * The app's Firebase messaging service: a new token is registered for pushes, and a received
 * message goes to the push SDK's handler, which shows the SDK's own messages as notifications and
 * ignores the others.
 */
class AppMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        PushNotifications.registerPushToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val handler = PushNotificationHandler.INSTANCE
        handler.init2(applicationContext)
        handler.handleMessage(message)
    }
}
