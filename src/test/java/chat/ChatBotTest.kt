package chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatSocketManager
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import oracle.cloud.bots.mobile.ui.ConversationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The chat bot from the start: the conversation screen connects ChatSocketManager to the
 * chat configuration's host (the stand-in server's bot); a text typed and sent shows as the user's
 * row, and the bot's answer, from the data file's dialogue, as the next of the app's message rows;
 * the conversation database keeps the user's message for the next opening until it is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotTest {

    @get:Rule val server = StubServerRule()

    @Before
    fun pointChatBotAtServer() {
        api.ApiConfig.CHAT_BOT_HOST = server.chatBotHost()
    }

    private fun open(home: android.app.Activity) =
        Robolectric.buildActivity(ConversationActivity::class.java, Intent(home, ConversationActivity::class.java)).setup().also { StartLauncher.track { it } }

    /** The screen's column: the message list, the text field, Send and Delete conversation. */
    private fun screen(activity: ConversationActivity) =
        activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup

    /** The data file's answer to "How do I deposit?". */
    private val answer = "Open Deposit in the menu, pick a method and enter the amount."

    /** Types [text] into [column]'s text field, taps Send and waits for the bot's answer [awaited]. */
    private fun ask(column: ViewGroup, text: String = "How do I deposit?", awaited: String = answer) {
        (column.getChildAt(1) as EditText).setText(text)
        column.getChildAt(2).performClick()
        StartLauncher.run(30_000) { StartLauncher.texts(column.getChildAt(0)).contains(awaited) }
    }

    /** The shown view inside [view] that takes clicks and shows just [label] (a choice's button). */
    private fun button(view: View, label: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view.hasOnClickListeners() && StartLauncher.texts(view) == listOf(label) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), label) }
        else -> null
    }

    @Test
    fun aTextTypedOnTheConversationScreenGetsTheBotsAnswer() {
        val home = StartLauncher.start(server)
        val first = open(home)
        StartLauncher.run(30_000) { ChatSocketManager.INSTANCE.connectionCode == 2 }
        assertEquals(2, ChatSocketManager.INSTANCE.connectionCode)

        val column = screen(first.get())
        ask(column)
        val list = column.getChildAt(0) as RecyclerView
        val rows = StartLauncher.rows(list)
        assertEquals(rows.toString(), 2, rows.size)
        assertTrue(rows[0], rows[0].contains("How do I deposit?"))
        assertTrue(rows[1], rows[1].contains(answer))

        // Reopened, the screen shows the kept conversation (the code keeps the user's messages);
        // deleted, it is gone, also on the next opening.
        first.pause().stop().destroy()
        val second = screen(open(home).get())
        val kept = second.getChildAt(0) as RecyclerView
        StartLauncher.run(30_000) { StartLauncher.rows(kept).size == 1 }
        assertEquals(1, StartLauncher.rows(kept).size)
        assertTrue(StartLauncher.rows(kept)[0].contains("How do I deposit?"))
        second.getChildAt(3).performClick()
        StartLauncher.run(30_000) { kept.childCount == 0 }
        assertEquals(0, kept.childCount)
        val third = screen(open(home).get())
        StartLauncher.run(1_000) { false }
        assertEquals(0, (third.getChildAt(0) as ViewGroup).childCount)
    }

    /** The bot's server drops the connection: the app connects again by itself and answers come. */
    @Test
    fun aConnectionTheBotDropsIsOpenedAgainAndStillGetsAnswers() {
        val activity = open(StartLauncher.start(server)).get()
        val manager = ChatSocketManager.INSTANCE
        StartLauncher.run(30_000) { manager.connectionCode == 2 }
        val dropped = manager.socket
        val drop = URL(server.baseUrl() + "stub/chat/drop").openConnection() as HttpURLConnection
        drop.requestMethod = "POST"
        assertEquals(200, drop.responseCode)
        StartLauncher.run(30_000) { manager.socket !== dropped && manager.connectionCode == 2 }
        assertTrue(manager.socket !== dropped)
        assertEquals(2, manager.connectionCode)
        assertEquals(2, activity.controller.window.timerState.connectionState)

        val column = screen(activity)
        ask(column)
        assertTrue(StartLauncher.texts(column.getChildAt(0)).toString(), StartLauncher.texts(column.getChildAt(0)).contains(answer))
    }

    /**
     * The bot's choices and cards: an empty Send sends nothing; "hello" is answered with the
     * Deposit and Bonuses buttons, and a tap on Deposit sends its postback, which the bot answers;
     * "bonuses" is answered with two cards that show their titles and descriptions, not JSON; "terms"
     * with a file.
     */
    @Test
    fun theBotsChoicesAreButtonsThatAnswerAndItsCardsShow() {
        val activity = open(StartLauncher.start(server)).get()
        StartLauncher.run(30_000) { ChatSocketManager.INSTANCE.connectionCode == 2 }
        val column = screen(activity)
        val list = column.getChildAt(0) as RecyclerView
        column.getChildAt(2).performClick()
        StartLauncher.run(2_000) { false }
        assertEquals(emptyList<String>(), StartLauncher.rows(list))

        ask(column, "hello", "Hi! I am the Meridian assistant. What do you need?")
        val deposit = button(list, "Deposit")!!
        assertTrue(deposit.isEnabled && button(list, "Bonuses")!!.isEnabled)
        deposit.performClick()
        StartLauncher.run(30_000) { StartLauncher.texts(list).contains(answer) }
        val rows = StartLauncher.rows(list)
        assertEquals(rows.toString(), 4, rows.size)
        assertEquals("Deposit", rows[2].substringBefore(" "))
        assertTrue(rows[3], rows[3].contains(answer))

        ask(column, "bonuses", "Welcome bonus")
        val texts = StartLauncher.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome bonus", "100% on the first deposit", "Free spins")))
        assertTrue(texts.toString(), texts.none { it.contains("messagePayload") })

        // "terms" is answered with a file: the bot row's file card with its address, not JSON.
        ask(column, "terms", "/content/terms.pdf")
        assertTrue(StartLauncher.texts(list).toString(), StartLauncher.texts(list).none { it.contains("messagePayload") })
    }

    /**
     * A card's or a file's link that no app on the device opens (here relative ones, the Welcome
     * bonus card's and the terms file's) leaves the tap without effect: nothing opens, no crash.
     */
    @Test
    fun aLinkNoAppOpensLeavesTheTapWithoutEffect() {
        val activity = open(StartLauncher.start(server)).get()
        StartLauncher.run(30_000) { ChatSocketManager.INSTANCE.connectionCode == 2 }
        val column = screen(activity)
        val list = column.getChildAt(0) as RecyclerView
        shadowOf(activity.application).checkActivities(true)

        ask(column, "bonuses", "Welcome bonus")
        fun card(view: View): View? = if (view.hasOnClickListeners() && StartLauncher.texts(view).firstOrNull() == "Welcome bonus") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { card(group.getChildAt(it)) } }
        card(list)!!.performClick()
        ask(column, "terms", "/content/terms.pdf")
        val files = ArrayList<View>()
        list.findViewsWithText(files, activity.getString(oracle.cloud.bots.mobile.ui.R.string.preview_attachment), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        files.single().performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
