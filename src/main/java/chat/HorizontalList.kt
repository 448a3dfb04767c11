package chat

import app.chat.ui2.MessageAdapter
import chatmodel.ResultCallback2
import java.util.WeakHashMap

/**
 * The options the bot offers in [adapter]'s messages, shown side by side. [select] marks the one the
 * user picked and draws the messages again.
 */
class HorizontalList(private val adapter: MessageAdapter) {

    /** The option last picked in [adapter]'s messages, or null. */
    val selected: ResultCallback2?
        get() = picked[adapter]

    fun select(option: ResultCallback2) {
        picked[adapter] = option
        adapter.notifyDataSetChanged()
    }

    private companion object {
        // Kept per adapter, and dropped with it.
        val picked = WeakHashMap<MessageAdapter, ResultCallback2>()
    }
}
