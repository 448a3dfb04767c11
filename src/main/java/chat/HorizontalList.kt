package chat

import app.chat.ui2.MessageAdapter
import chatmodel.PostbackAction
import chatmodel.PostbackMessage
import chatmodel.ResultCallback2
import oracle.cloud.bots.mobile.ui.ConversationActivity
import java.util.WeakHashMap

/**
 * The options the bot offers in [adapter]'s messages, shown side by side. [select] marks the one the
 * user picked, sends a postback option's postback (its label the text shown) to the bot through the
 * conversation screen's session, and draws the messages again.
 */
class HorizontalList(private val adapter: MessageAdapter) {

    /** The option last picked in [adapter]'s messages, or null. */
    val selected: ResultCallback2?
        get() = picked[adapter]

    fun select(option: ResultCallback2) {
        picked[adapter] = option
        if (option is PostbackAction) {
            val message = PostbackMessage()
            message.postback = option.postback
            message.text = option.label
            (adapter.activity as? ConversationActivity)?.controller?.sendUserMessage(message)
        }
        adapter.notifyDataSetChanged()
    }

    private companion object {
        // Kept per adapter, and dropped with it.
        val picked = WeakHashMap<MessageAdapter, ResultCallback2>()
    }
}
