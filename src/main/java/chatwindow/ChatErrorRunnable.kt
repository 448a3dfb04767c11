package chatwindow

import app.chat.web.ChatWebViewClient
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowViewImpl

/**
 * Posted to the chat window's thread after a page error of its web view: shows the error there
 * unless the host's listener handled it.
 */
class ChatErrorRunnable(
    private val client: ChatWebViewClient,
    private val handled: Boolean,
    private val errorCode: Int,
    private val description: String,
) : Runnable {

    override fun run() {
        ChatWindowViewImpl.b(client.target as ChatWindowViewImpl, handled, ChatWindowErrorType.WebViewClient, errorCode)
    }
}
