package shell

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.casino.ui.CasinoPromotionFragment
import app.home.HomeFragment
import app.results.ResultsFragment
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import leftmenu.LeftMenuDialog
import leftmenu.LeftMenuFragment
import live.LiveFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.search.SearchFragment

/**
 * The app's frame from the start: the bottom bar's Live and Search tabs open their pages and
 * Live is marked, back returns as HomeActivity's back handling says, a long-pressed tab is swapped
 * for one chosen in the expanded bar, whose page opens marked, the More tab opens the whole
 * menu as a sheet; share the app from the menu, and the forbidden screen of a blocked country
 *.
 */
@RunWith(RobolectricTestRunner::class)
class MenusAndTabsTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun theLiveSearchMoreAndSwappedInPromotionsTabsOpenTheirPagesAndBackReturnsHome() {
        val activity = StartLauncher.start(server)
        assertEquals(listOf("Home"), marked(activity))
        tab(activity, "Live") { shown(activity).any { it is LiveFragment } && shown(activity).none { it is HomeFragment } && marked(activity) == listOf("Live") }
        assertTrue(shown(activity).toString(), shown(activity).any { it is LiveFragment } && shown(activity).none { it is HomeFragment })
        assertEquals(listOf("Live"), marked(activity))
        // Search is the app's own item: its page opens and the tab marked stays.
        tab(activity, "Search") { shown(activity).any { it is SearchFragment } && shown(activity).none { it is LiveFragment } }
        assertTrue(shown(activity).any { it is SearchFragment } && shown(activity).none { it is LiveFragment })
        assertEquals(listOf("Live"), marked(activity))
        // The page was the only one on the back stack: back opens home, which is marked again.
        activity.onBackPressed()
        StartLauncher.run(30_000) { marked(activity) == listOf("Home") }
        assertTrue(shown(activity).any { it is HomeFragment } && shown(activity).none { it is SearchFragment })
        assertEquals(listOf("Home"), marked(activity))

        // A long-pressed tab opens the expanded bar of every tab; the one chosen there takes its
        // place, the pressed tab the chosen one's, and its page opens.
        val before = items(activity).map { title(it) }
        items(activity).single { title(it) == "Live" }.performLongClick()
        val expanded = activity.findViewById<ViewGroup>(R.id.expanded_bottom_bar_widget)
        StartLauncher.run(30_000) { expanded.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, expanded.visibility)
        (0 until expanded.childCount).map { expanded.getChildAt(it) }.single { title(it) == "Promotions" }.performClick()
        StartLauncher.run(30_000) { items(activity).map { title(it) } != before }
        assertEquals(before.map { mapOf("Live" to "Promotions", "Promotions" to "Live")[it] ?: it }, items(activity).map { title(it) })
        assertTrue(shown(activity).any { it is CasinoPromotionFragment } && expanded.visibility == View.GONE)
        assertEquals(listOf("Promotions"), marked(activity))

        // More opens the whole menu as a sheet; a tapped item opens its page and closes the sheet.
        tab(activity, "More") { shown(activity).filterIsInstance<LeftMenuDialog>().singleOrNull()?.let { StartLauncher.fragments(it.childFragmentManager.fragments).filterIsInstance<LeftMenuFragment>().singleOrNull()?.view != null } == true }
        val sheet = shown(activity).filterIsInstance<LeftMenuDialog>().single()
        assertEquals(listOf("Promotions"), marked(activity))
        val menu = StartLauncher.fragments(sheet.childFragmentManager.fragments).filterIsInstance<LeftMenuFragment>().single()
        StartLauncher.tap(menu.requireView() as RecyclerView, "Results")
        StartLauncher.run(30_000) { shown(activity).any { it is ResultsFragment } && shown(activity).none { it is LeftMenuDialog } }
        assertTrue(shown(activity).toString(), shown(activity).any { it is ResultsFragment } && shown(activity).none { it is LeftMenuDialog })

        // The toolbar's menu opens the left drawer; back closes it and leaves the page.
        val drawers = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        val left = activity.findViewById<View>(R.id.drawer_left)
        activity.findViewById<View>(R.id.button_menu).performClick()
        // The drawer slides on the frames the screen draws, which Robolectric doesn't: they are run here.
        StartLauncher.run(30_000) { drawers.computeScroll(); drawers.isDrawerOpen(left) }
        assertTrue(drawers.isDrawerOpen(left))
        activity.onBackPressed()
        StartLauncher.run(30_000) { drawers.computeScroll(); !drawers.isDrawerOpen(left) }
        assertFalse(drawers.isDrawerOpen(left))
        assertTrue(shown(activity).any { it is ResultsFragment })
    }

    @Test
    fun shareTheAppSendsTheConfigurationsLink() {
        val activity = StartLauncher.start(server)
        val menu = shown(activity).filterIsInstance<LeftMenuFragment>().single().requireView() as RecyclerView
        StartLauncher.tap(menu, "Share the app")
        StartLauncher.run(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val configuration = JsonParser.parseString(URL(server.baseUrl() + "api/v1/configuration").readText()).asJsonObject
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(configuration.get("shareAndroidApp").asString, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fromABlockedCountryTheForbiddenScreenShowsAndBackLeaves() {
        val country = URL(server.baseUrl() + "stub/country?code=US").openConnection() as HttpURLConnection
        country.requestMethod = "POST"
        assertEquals(200, country.responseCode)
        val activity = StartLauncher.start(server)
        val forbidden = activity.findViewById<View>(R.id.forbidden_layout)
        StartLauncher.run(30_000) { forbidden.visibility == View.VISIBLE && texts(forbidden) == listOf("The app is not available in your country") }
        assertEquals(View.VISIBLE, forbidden.visibility)
        assertEquals(listOf("The app is not available in your country"), texts(forbidden))
        assertTrue(shown(activity).none { it is HomeFragment })
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun shown(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)

    private fun items(activity: HomeActivity): List<View> {
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_bar)
        return (0 until bar.childCount).map { bar.getChildAt(it) }
    }

    private fun title(item: View) = item.findViewById<TextView>(R.id.text_item_title).text.toString()

    /** The titles of the bottom bar's marked tabs. */
    private fun marked(activity: HomeActivity) = items(activity).filter { it.isSelected }.map { title(it) }

    private fun tab(activity: HomeActivity, title: String, shown: () -> Boolean) {
        items(activity).single { title(it) == title }.performClick()
        StartLauncher.run(30_000, shown)
    }
}
