package be.evvaria.meridianbet.ui

import android.view.View
import api.ApiConfig
import android.widget.TextView
import app.home.HomeFragment
import app.viewmodel.SharedViewModel
import app.viewmodels.ViewModelCreator
import be.evvaria.meridianbet.MeridianApp
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.ToolbarBalanceButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import be.evvaria.meridianbet.core.modelui.EventRowUI
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import viewholder.CasinoAdapter

/**
 * The app's start: MeridianApp builds the graph, HomeActivity shows the splash, then home with the
 * server's featured matches, or with the player of a saved session signed in; with the server down the splash shows its error and stays.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun splashLoadsThenHomeOpensWithTheServersFeaturedMatches() {
        val fragments = StartLauncher.fragments(StartLauncher.start(server).supportFragmentManager.fragments)
        val shown = fragments.map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "HomeFragment" in shown && "SplashFragment" !in shown)
        // The featured matches are the events the server marks as top ones.
        val featured = fragments.filterIsInstance<HomeFragment>().single().binding!!.featuredRecycler.adapter as CasinoAdapter
        val rows = featured.currentList.filterIsInstance<EventRowUI>()
        assertTrue(featured.currentList.toString(), rows.isNotEmpty() && rows.size == featured.itemCount)
        for (row in rows) {
            val event = URL(server.baseUrl() + "api/v1/events/" + row.id).readText()
            assertTrue(event, "\"isTopStandard\":true" in event && "\"home\":\"" + row.homeTeam + "\"" in event)
        }
    }

    @Test
    fun aSavedSessionIsRestoredAtStart() {
        // A first run signed in: its tokens and its account are stored, as the sign-in stores them.
        ApiConfig.BASE_URL = server.baseUrl()
        val context = RuntimeEnvironment.getApplication()
        (context as MeridianApp).generatedComponent()
        val startup = (ViewModelCreator.createViewModel(SharedViewModel::class.java) as SharedViewModel).gamesRepository
        runBlocking {
            AuthenticationManager.login("demo", "demo1234", context, "en_GB")
            assertTrue(startup.accountRepository.refreshAccount() is SuccessState<*>)
        }
        val activity = StartLauncher.start(server)
        val balance = activity.findViewById<ToolbarBalanceButton>(R.id.button_balance)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_login).visibility)
        assertEquals(View.VISIBLE, balance.visibility)
        val shown = balance.findViewById<TextView>(2131363760).text.toString()
        val stored = runBlocking { startup.accountRepository.getMyAccount() }!!
        assertTrue(shown, shown.endsWith(": " + stored.balances?.getDisplayBalance(false)))
    }

    @Test
    fun withTheServerDownTheSplashShowsTheErrorAndStays() {
        server.stop()
        val shown = StartLauncher.fragments(StartLauncher.start(server).supportFragmentManager.fragments).map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "CustomToastDialog" in shown && "SplashFragment" in shown && "HomeFragment" !in shown)
    }
}
