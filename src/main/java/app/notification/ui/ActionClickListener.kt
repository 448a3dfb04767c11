package app.notification.ui

import android.view.View

/**
 * The accept button ([NotificationViewHolder.ACCEPT]) or the info icon ([NotificationViewHolder.INFO])
 * of a notification row. Accepting marks the notification as the one being accepted and tells the
 * listener; the info icon opens the row's bonus conditions dialog.
 */
class ActionClickListener(
    val state: NotificationState,
    val holder: NotificationViewHolder,
    val code: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (code) {
            NotificationViewHolder.ACCEPT -> {
                state.acceptedNotificationId = holder.notificationUI.id
                holder.event.invoke(AcceptNotification(holder.notificationUI))
            }
            else -> {
                state.selectedNotificationId = holder.notificationUI.id
                holder.updateOverlay()
                state.notifyDataSetChanged()
            }
        }
    }
}
