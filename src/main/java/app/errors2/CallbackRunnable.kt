package app.errors2

import app.chat.ui2.BotMessageViewHolder
import app.chat.ui2.ReportListener
import app.network.DelayedTask

/**
 * The UI-thread part of a chat row's timer (task): shows how long ago the row's entry was sent.
 * Kind 20 writes it into a bot row's hint text, kind 21 into a user row's timestamp text.
 */
class CallbackRunnable(private val task: DelayedTask, private val kind: Int) : Runnable {

    override fun run() {
        val date = (task.parent as chatmodel.ChatMessage).date
        when (kind) {
            20 -> {
                val holder = task.param as BotMessageViewHolder
                holder.hintText.text = holder.messageAdapter.formatRelativeTime(date)
            }
            else -> {
                val holder = task.param as ReportListener
                holder.timestampText.text = holder.adapter.formatRelativeTime(date)
            }
        }
    }
}
