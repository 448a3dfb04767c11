package chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog

/**
 * The live support chat from the start: the chat button opens the LiveChat window set up with
 * the signed-in player, a text goes to the stand-in server's agent, whose answer arriving while the
 * window is closed shows on the button's unread badge; with the chat service gone, the error shows.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {

    @get:Rule val server = StubServerRule()

    /** Types [text] into the chat window and taps Send (the window's third view, after the text field). */
    private fun send(activity: HomeActivity, text: String): ViewGroup {
        val column = activity.findViewById<ViewGroup>(R.id.embedded_chat_window).getChildAt(0) as ViewGroup
        (column.getChildAt(1) as EditText).setText(text)
        column.getChildAt(2).performClick()
        return column
    }

    @Test
    fun theChatButtonOpensTheChatAndAnAnswerWhileClosedShowsOnTheBadge() {
        val first = StartLauncher.start(server)
        val session = ViewModelProvider(first)[AppSessionViewModel::class.java]
        runBlocking(Dispatchers.IO) { session.userRepository.signIn(SignInValue("demo", "demo1234")) }
        val activity = StartLauncher.start(server)
        // The chat is set up with the signed-in player's account, which the restarted app loads.
        StartLauncher.run(30_000) { activity.getPlayerChatData().firstName != null }
        val button = activity.findViewById<View>(R.id.button_chat)
        button.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.embedded_chat_window).visibility)
        assertEquals(View.GONE, button.visibility)

        // The agent answers after the player has closed the window: the answer counts as unread.
        val column = send(activity, "How do I deposit?")
        column.getChildAt(3).performClick()
        StartLauncher.run(30_000) { StartLauncher.texts(button).contains("1") }
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(listOf("1"), StartLauncher.texts(button).filter { it.isNotEmpty() })
        val conversation = (column.getChildAt(0) as android.widget.TextView).text.toString()
        // The app's language (en) chose chat group 2, Ben's; the answer names the signed-in player.
        assertTrue(conversation, conversation.startsWith("You: How do I deposit?\nBen: Hi Ana Petrović, open Deposit"))

        // With the chat service unreachable, the window's error reaches the app, which shows it.
        server.stop()
        button.performClick()
        send(activity, "Hello")
        StartLauncher.run(30_000) { activity.supportFragmentManager.findFragmentByTag("CUSTOM_TOAST_DIALOG") != null }
        val toast = activity.supportFragmentManager.findFragmentByTag("CUSTOM_TOAST_DIALOG") as CustomToastDialog
        assertTrue(toast.title, toast.title.contains("Connection refused"))
    }
}
