package app.notification.ui

import android.view.View

/**
 * A tap on a notification row ([NotificationViewHolder.ITEM]) or on its decline button
 * ([NotificationViewHolder.DECLINE]), passed on to the row's listener.
 */
class ItemClickListener(val holder: NotificationViewHolder, val code: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (code) {
            NotificationViewHolder.ITEM -> holder.event.invoke(NotificationClicked(holder.notificationUI.id))
            else -> holder.event.invoke(DeclineNotification(holder.notificationUI))
        }
    }
}
