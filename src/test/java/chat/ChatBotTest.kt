package chat

import android.content.Intent
import app.chat.ui.ChatSocketManager
import be.evvaria.meridianbet.ui.StartLauncher
import model.ChatEntry
import chatmodel.TextMessage
import oracle.cloud.bots.mobile.ui.ConversationActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The chat bot (J49) from the start: the conversation screen connects ChatSocketManager to the
 * chat configuration's host (the stand-in server's bot), and the bot's answer to a text, from the
 * data file's dialogue, lands in the conversation as the bot's.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
        api.ApiConfig.CHAT_BOT_HOST = server.chatBotHost()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theConversationScreenConnectsAndTheBotAnswers() {
        val home = StartLauncher.start(server)
        val screen = Robolectric.buildActivity(ConversationActivity::class.java,
            Intent(home, ConversationActivity::class.java)).setup().get()
        val manager = ChatSocketManager.INSTANCE
        StartLauncher.run(5_000) { manager.connectionCode == 2 }
        assertEquals(2, manager.connectionCode)

        val message = JSONObject().put("userId", "demo")
            .put("messagePayload", JSONObject().put("type", "text").put("text", "How do I deposit?"))
        manager.socket.send(message.toString())
        val entries = screen.controller.chatStore.entries
        StartLauncher.run(5_000) { entries.isNotEmpty() }
        val answer = entries[0] as ChatEntry
        assertEquals("BOT", answer.source)
        assertEquals("Open Deposit in the menu, pick a method and enter the amount.", (answer.payload as TextMessage).text)
    }
}
