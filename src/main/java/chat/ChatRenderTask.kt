package chat

import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject

/**
 * Draws the messages of [controller]'s adapter again, on the UI thread, after an option's action
 * ran. The other fields are the message parts the action was raised from.
 */
class ChatRenderTask(
    val controller: ChatController,
    val entries: List<*>?,
    val payload: Any?,
    val entry: Any?,
    val json: JSONObject?,
    val settings: Any?,
    val textView: TextView?,
    val layout: LinearLayout?,
) : Runnable {

    override fun run() {
        controller.messageAdapter.notifyDataSetChanged()
    }
}
