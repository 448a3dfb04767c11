package be.evvaria.meridianbet.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.casino.ui.CasinoPromotionFragment
import com.google.gson.JsonParser
import java.net.URL
import leftmenu.LeftMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The app's shell: the left menu lists the navigation the first load stored, and a tap on an item
 * opens its page in place of home.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theLeftMenuListsTheNavigationAndOpensTheTappedPage() {
        val activity = StartLauncher.start(server)
        val menu = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LeftMenuFragment>().single()
        val list = menu.requireView() as RecyclerView
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        val navigation = JsonParser.parseString(URL(server.baseUrl() + "api/v1/navigation").readText()).asJsonArray.map { it.asJsonObject }
        // Each item shows its caption; a category with a title shows it first.
        val expected = navigation.groupBy { it.get("categoryId").asString }.values.flatMap { items ->
            val title = items.first().get("categoryTitle").asString
            (if (title.isEmpty()) emptyList() else listOf(title)) + items.map { it.get("caption").asString }
        }
        assertEquals(expected, rows.map { it.first() })
        val promotions = rows.indexOfFirst { it.first() == "Promotions" }
        clickable(list.getChildAt(promotions))!!.performClick()
        StartLauncher.run(2_000) { false }
        val shown: List<Class<*>> = StartLauncher.fragments(activity.supportFragmentManager.fragments).map { it.javaClass }
        assertTrue(shown.toString(), CasinoPromotionFragment::class.java in shown && shown.none { it.simpleName == "HomeFragment" })
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickable(view: View): View? = when {
        view.visibility != View.VISIBLE -> null
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }
}
