package be.evvaria.meridianbet.ui

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.tickets.TicketItemsAdapter
import api.ApiConfig
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import config.AppState
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import leftmenu.LeftMenuFragment
import login.LoginFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import ticket.TicketFragment

/**
 * The app's start under Robolectric, its host here (README): the stand-in server, then the
 * launcher activity from the manifest, run until its first load is done; the screen it shows is
 * written to target/start-screen.txt. Run by name (`-Dtest=StartLauncher`), not with the tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartLauncher {

    @get:Rule val server = StubServerRule()

    @Test
    fun run() {
        val activity = start(server)
        val text = StringBuilder("Fragments: ")
            .append(fragments(activity.supportFragmentManager.fragments).joinToString { it.javaClass.simpleName })
            .append('\n')
        tree(activity.window.decorView, 0, text)
        File("target/start-screen.txt").writeText(text.toString())
        println(text)
    }

    private fun tree(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) out.append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        if (view is RecyclerView) out.append(" (").append(view.adapter?.itemCount ?: 0).append(" rows)")
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1, out)
    }

    companion object {
        /**
         * Starts HomeActivity on [server] and runs the main thread until the home page is shown, or
         * 10 s, then for [settle] ms more, while the home page loads its lists.
         */
        fun start(server: StubServerRule, settle: Long = 3_000): HomeActivity {
            ApiConfig.BASE_URL = server.baseUrl()
            // The live socket's server too: the application, made before the test, took the default.
            ApiConfig.SOCKET_URL = server.socketUrl()
            AppState.meridianConfig = AppState.meridianConfig?.copy(socketUrl = ApiConfig.SOCKET_URL)
            // A device's default handler ends the app on a background thread's crash; here it prints
            // the crash, so that Crashlytics' handler, which passes it on, doesn't end the test JVM.
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Crash in " + thread.name); e.printStackTrace() }
            val activity = track { Robolectric.buildActivity(HomeActivity::class.java).setup() }
            run(30_000) { fragments(activity.supportFragmentManager.fragments).any { it.javaClass.simpleName == "HomeFragment" } }
            run(settle) { false }
            return activity
        }

        /** The activities started, with the application (the test) they were started in. */
        private val started = ArrayList<Pair<Any, ActivityController<*>>>()

        /**
         * The activity that [build] builds. The activities of earlier tests are destroyed first: their
         * view models' loops would go on polling their stopped servers and slow the tests after them.
         */
        fun <T : Activity> track(build: () -> ActivityController<T>): T {
            val application = RuntimeEnvironment.getApplication()
            started.filter { it.first !== application }.forEach { (_, old) ->
                runCatching { (old.get() as ComponentActivity).viewModelStore.clear() }
                runCatching { old.pause().stop().destroy() }
            }
            if (started.none { it.first === application }) resetComposeDispatchers()
            started.removeAll { it.first !== application }
            val controller = build()
            started.add(application to controller)
            return controller.get()
        }

        /** Recreates [activity] as a rotation does (its state saved, then restored), and returns the new one. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Activity> recreate(activity: T): T = started.single { it.second.get() === activity }.second.recreate().get() as T

        /**
         * Robolectric drops the main looper's messages and the choreographer's frame callbacks
         * between tests, but Compose's main-thread dispatcher is kept: one that waited for them then
         * waits for good, and no Compose effect, recomposition or snapshot notice runs again. Before
         * a test's first activity, the dispatcher schedules anew the work it holds.
         */
        private fun resetComposeDispatchers() {
            val type = AndroidUiDispatcher::class.java
            fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            synchronized(field("lock").get(dispatcher)) {
                field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
                field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /**
         * Signs [username] in from the toolbar's "Log in" screen, as a player does, and with [wait]
         * runs until the toolbar shows the balance. Returns the sign-in screen.
         */
        fun signIn(activity: HomeActivity, username: String = "demo", password: String = "demo1234", wait: Boolean = true): LoginFragment {
            activity.findViewById<View>(R.id.button_login).performClick()
            run(30_000) { fragments(activity.supportFragmentManager.fragments).any { it is LoginFragment && it.view != null } }
            val screen = shown<LoginFragment>(activity)
            screen.requireView().findViewById<EditText>(R.id.login_username).setText(username)
            screen.requireView().findViewById<EditText>(R.id.login_password).setText(password)
            screen.requireView().findViewById<Button>(R.id.login_button).performClick()
            if (wait) run(30_000) { activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE }
            return screen
        }

        /** Taps the left menu's last row, "Log out", and runs until the toolbar shows "Log in". */
        fun logOut(activity: HomeActivity) {
            val menu = shown<LeftMenuFragment>(activity).requireView() as RecyclerView
            menu.scrollToPosition(menu.adapter!!.itemCount - 1)
            run(30_000) { (0 until menu.childCount).any { menu.getChildAt(it) is Button } }
            (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<Button>().single { it.text.toString() == "Log out" }.performClick()
            run(30_000) { activity.findViewById<View>(R.id.button_login).isShown }
        }

        /** Runs the main thread until [done] or [millis] have passed. */
        fun run(millis: Long, done: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end && !done()) {
                // The main thread's clock moves with the wall clock, so its frames and delays run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The texts [view] shows, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** [view] or the first shown view inside it that takes clicks. */
        fun clickable(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view.hasOnClickListeners() -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
            else -> null
        }

        /** The one shown fragment of type [T]. */
        inline fun <reified T : Fragment> shown(activity: FragmentActivity): T =
            fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().single()

        /** The one shown fragment of type [T], or null while none (or more than one) is shown. */
        inline fun <reified T : Fragment> shownOrNull(activity: FragmentActivity): T? =
            fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().singleOrNull()

        /** The shown texts of each row of [list]. */
        fun rows(list: ViewGroup): List<String> =
            (0 until list.childCount).map { texts(list.getChildAt(it)).filter { text -> text.isNotEmpty() }.joinToString(" ") }

        /** The selections on the slip (the ticket screen's list). */
        fun slipRows(activity: FragmentActivity): List<TicketItemSelectionUI> =
            (shown<TicketFragment>(activity).binding!!.itemsList.adapter as TicketItemsAdapter).currentList.filterIsInstance<TicketItemSelectionUI>()

        /** Taps the row of [list] that shows [text], then lets the app load what it opens. */
        fun tap(list: ViewGroup, text: String) {
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it).joinToString(" ") }
            clickable(row)!!.performClick()
            run(3_000) { false }
        }

        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    }
}
