package notifications

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the notification of data once its picture is loaded (as the big picture); when the
 * picture fails, the notification is shown without it.
 */
class ServiceCallback(
    private val data: RequestData,
    private val manager: NotificationManager,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        data.builder.setLargeIcon(resource)
        data.builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
        manager.notify(data.notificationId, data.builder.build())
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        manager.notify(data.notificationId, data.builder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
