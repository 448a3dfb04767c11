package app.notification.ui

/**
 * The close and answer buttons of a notification row's dialogs; [tag] (a WIDGET_* tag of
 * NotificationViewHolder) picks what runs. Closing the info or no-info dialog clears the selected
 * notification; either answer to the bonus dialog resets it.
 */
class ActionCallback(val holder: NotificationViewHolder, val tag: Int) : () -> Unit {

    override fun invoke() {
        when (tag) {
            NotificationViewHolder.WIDGET_INFO_TAG, NotificationViewHolder.WIDGET_NO_INFO_TAG -> {
                holder.state.selectedNotificationId = null
                holder.updateOverlay()
                holder.state.notifyDataSetChanged()
            }
            else -> holder.resetBonusDialog()
        }
    }
}
