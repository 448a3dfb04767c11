package app.notification.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R.color
import be.evvaria.meridianbet.core.modelui.NotificationsUI
import events.NotificationCallback

/**
 * A row of the notification list. [selectedColor] is the text colour of rows that can be tapped,
 * [defaultColor] that of the others.
 */
abstract class BaseNotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val selectedColor: Int get() = itemView.context.getColor(color.text_highlight)
    val defaultColor: Int get() = itemView.context.getColor(color.primary_text_color)

    abstract fun bind(notification: NotificationsUI)

    /**
     * Shows [text] in [view] in [textColor]; a tap on the text of a clickable row tells [event] that
     * notification [id] was clicked, like a tap on the row.
     */
    fun bindBody(
        view: TextView,
        text: String,
        isClickable: Boolean,
        textColor: Int,
        id: Long,
        event: NotificationCallback
    ) {
        view.text = text
        view.setTextColor(textColor)
        if (isClickable) {
            view.setOnClickListener { event.invoke(NotificationClicked(id)) }
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }
}
