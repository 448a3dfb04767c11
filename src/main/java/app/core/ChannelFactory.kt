package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The push SDK's notification channel: pushes are posted on "RSYS_Default_Channel" (API 26 and
 * later).
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {

    const val DEFAULT_CHANNEL_ID = "RSYS_Default_Channel"

    /** A new default channel of high importance, to be created by the NotificationManager. */
    @JvmStatic
    fun createDefaultChannel(): NotificationChannel =
        NotificationChannel(DEFAULT_CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_HIGH)

    /** The default channel when manager has it, else null. */
    @JvmStatic
    fun findChannel(manager: NotificationManager): NotificationChannel? =
        manager.getNotificationChannel(DEFAULT_CHANNEL_ID)
}
