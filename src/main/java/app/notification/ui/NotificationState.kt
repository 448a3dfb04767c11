package app.notification.ui

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.NotificationsUI

/**
 * What the rows of the notification list share: the notification whose info dialog is open
 * ([selectedNotificationId]), the one showing the bonus acceptance dialog and its text, and the one
 * being accepted. [adapter] is the list that shows the rows, redrawn by [notifyDataSetChanged].
 */
class NotificationState {

    var selectedNotificationId: Long? = null
    var notificationWithBonusDialogId: Long? = null
    var acceptedNotificationId: Long? = null
    var bonusAcceptanceText: String? = null

    var adapter: RecyclerView.Adapter<*>? = null

    /** The notification of the row last bound, and where its row events go. */
    lateinit var notificationUI: NotificationsUI
    var callback: (Any) -> Unit = {}

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }
}
