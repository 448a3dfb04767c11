package be.evvaria.meridianbet.ui

import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.casino.ui.CasinoPromotionFragment
import app.home.HomeFragment
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.ToolbarBalanceButton
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewholder.CasinoAdapter

/**
 * The app's start: MeridianApp builds the graph, HomeActivity shows the splash, then home with the
 * server's featured matches and tabs, or with the player of a saved session signed in; with the
 * server down the splash shows its error and stays. The app's shell: the left menu lists the
 * navigation the first load stored, and a tap on an item opens its page in place of home.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun splashLoadsThenHomeOpensWithTheServersFeaturedMatchesAndTabs() {
        val activity = StartLauncher.start(server)
        val fragments = StartLauncher.fragments(activity.supportFragmentManager.fragments)
        val shown = fragments.map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "HomeFragment" in shown && "SplashFragment" !in shown)
        // The featured matches are the events the server marks as top ones.
        val featured = fragments.filterIsInstance<HomeFragment>().single().binding!!.featuredRecycler.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.any { it is EventRowUI } }
        val rows = featured.currentList.filterIsInstance<EventRowUI>()
        assertTrue(featured.currentList.toString(), rows.isNotEmpty() && rows.size == featured.itemCount)
        for (row in rows) {
            val event = URL(server.baseUrl() + "api/v1/events/" + row.id).readText()
            assertTrue(event, "\"isTopStandard\":true" in event && "\"home\":\"" + row.homeTeam + "\"" in event)
        }
        // The bottom bar shows the tabs of the navigation the first load stored.
        val navigation = JsonParser.parseString(URL(server.baseUrl() + "api/v1/navigation").readText()).asJsonArray
        val tabs = navigation.map { it.asJsonObject }.filter { it.get("isTab")?.asBoolean == true }.map { it.get("caption").asString }
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_bar)
        val titles = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.text_item_title).text.toString() }
        assertTrue(titles.toString(), tabs.isNotEmpty() && titles == tabs)
    }

    @Test
    fun aSavedSessionIsRestoredAtStart() {
        // A first run signs in through the app's sign-in, which stores the tokens and the account.
        val first = StartLauncher.start(server)
        val session = ViewModelProvider(first)[AppSessionViewModel::class.java]
        val signedIn = runBlocking(Dispatchers.IO) { session.userRepository.signIn(SignInValue("demo", "demo1234")) }
        assertTrue(signedIn.toString(), signedIn is SuccessState<*>)
        // The next start shows the player signed in, with the stored account's balance.
        val activity = StartLauncher.start(server)
        val balance = activity.findViewById<ToolbarBalanceButton>(R.id.button_balance)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_login).visibility)
        assertEquals(View.VISIBLE, balance.visibility)
        val shown = balance.findViewById<TextView>(2131363760).text.toString()
        val stored = runBlocking(Dispatchers.IO) { session.accountUseCase.getMyAccount(GetMyAccountValue(false)) }
        val account = (stored as SuccessState<MyAccountUI?>).data!!
        assertTrue(shown, shown.endsWith(": " + account.balances?.getDisplayBalance(false)))
    }

    @Test
    fun withTheServerDownTheSplashShowsTheErrorAndStays() {
        server.stop()
        val activity = StartLauncher.start(server)
        val shown = StartLauncher.fragments(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "CustomToastDialog" in shown && "SplashFragment" in shown && "HomeFragment" !in shown)
        // Turned, the screen shows the error again, and no notice that lost its text.
        val turned = StartLauncher.recreate(activity)
        StartLauncher.run(3_000) { false }
        val notices = StartLauncher.fragments(turned.supportFragmentManager.fragments).filterIsInstance<popups.CustomToastDialog>()
        assertEquals(notices.map { it.title }.toString(), 1, notices.count { it.title.isNotEmpty() && !it.isRemoving })
        assertTrue(notices.map { it.title }.toString(), notices.none { it.title.isEmpty() && !it.isRemoving })
    }

    // A screen tall enough for every row of the menu.
    @Test
    fun theLeftMenuListsTheNavigationAndOpensTheTappedPage() {
        val activity = StartLauncher.start(server)
        val menu = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LeftMenuFragment>().single()
        val list = menu.requireView() as RecyclerView
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        val navigation = JsonParser.parseString(URL(server.baseUrl() + "api/v1/navigation").readText()).asJsonArray.map { it.asJsonObject }
        // Each item shows its caption; a category with a title shows it first. The favourite leagues'
        // item is its header, with the guest's placeholder under it.
        val expected = navigation.groupBy { it.get("categoryId").asString }.values.flatMap { items ->
            val title = items.first().get("categoryTitle").asString
            (if (title.isEmpty()) emptyList() else listOf(title)) +
                items.map { if (it.get("internalUrl")?.asString == "FAVOURITE-LEAGUES") "Log in to add your favourite leagues" else it.get("caption").asString }
        }
        // The list lays out the rows its height shows: those are the first items, in order.
        assertTrue(rows.size > 5)
        assertEquals(expected.take(rows.size), rows.map { it.first() })
        val promotions = rows.indexOfFirst { it.first() == "Promotions" }
        clickable(list.getChildAt(promotions))!!.performClick()
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).let { f -> f.any { it is CasinoPromotionFragment } && f.none { it.javaClass.simpleName == "HomeFragment" } } }
        val shown: List<Class<*>> = StartLauncher.fragments(activity.supportFragmentManager.fragments).map { it.javaClass }
        assertTrue(shown.toString(), CasinoPromotionFragment::class.java in shown && shown.none { it.simpleName == "HomeFragment" })
    }
}
