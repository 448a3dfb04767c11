package app.chat.ui2

import android.widget.LinearLayout
import android.widget.TextView
import chat.ChatController
import org.json.JSONObject

/**
 * The action of a bot option chip: the message holder it belongs to ([controller]) and the message
 * parts it was built from. A tap with an action draws the messages again instead of selecting the
 * option.
 */
class ActionCallback(
    val controller: ChatController,
    val entries: List<*>?,
    val payload: Any?,
    val entry: Any?,
    val json: JSONObject?,
    val settings: Any?,
    val textView: TextView?,
    val layout: LinearLayout?,
)
