package notifications

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * A push notification waiting for its picture: the service that shows it, the picture to load
 * (model, e.g. a URL), the notification's builder and id.
 */
class RequestData(
    @JvmField val service: Context,
    @JvmField val model: Any?,
    @JvmField val builder: NotificationCompat.Builder,
    @JvmField val notificationId: Int,
)
