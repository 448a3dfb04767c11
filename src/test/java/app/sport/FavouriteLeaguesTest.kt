package app.sport

import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import be.evvaria.meridianbet.ui.StartLauncher.Companion.tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.sport.events.SportEventsFragment
import app.sport.events.SportFragment
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.LeagueItemUI
import be.evvaria.meridianbet.shared.ui.view.threelevel.ThreeLevelAdapter
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import com.google.gson.JsonParser
import favorites.FavoritesFragment
import casino.CasinoLobbyTest
import androidx.recyclerview.widget.LinearLayoutManager
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import viewholder.CasinoAdapter
import java.net.URL
import leftmenu.LeftMenuFragment
import login.LoginFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourite leagues: a league starred in a sport's region list shows in the side menu's
 * favourite leagues, whose row opens its events each time, and both stay after a restart; the row's
 * own icon unstars it.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteLeaguesTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aLeagueStarredInTheSportListShowsInTheMenusFavouritesAndStaysAfterARestart() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)

        // The first region's league, not a favourite yet, is starred.
        val sport = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports").readText()).asJsonArray.first().asJsonObject
        val regionJson = sport.getAsJsonArray("regions").first().asJsonObject
        val region = regionJson.get("name").asString
        var list = regionLeagues(activity, region)
        val league = leagues(list).first()
        assertFalse(league.favorite || star(list, league).isSelected)
        star(list, league).performClick()
        StartLauncher.run(30_000) { star(list, league).isSelected }
        assertTrue(star(list, league).isSelected)
        // The side menu's favourite leagues (the server's, synced after the save) list it.
        StartLauncher.run(30_000) { league.name in menuRows(activity) }
        assertTrue(menuRows(activity).toString(), league.name in menuRows(activity))
        // "My leagues" shows once, the league under it, and no placeholder.
        val rows = menuRows(activity).filter { it.isNotEmpty() }
        assertTrue(rows.toString(), rows.count { it == "My leagues" } == 1 && rows[rows.indexOf("My leagues") + 1] == league.name && "Star a league to add it here" !in rows)

        // The menu's row opens the league's page, from home, each time with the server's events; its star stays lit.
        val homes = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports/${sport.get("id")}/regions/${regionJson.get("id")}/leagues/${league.leagueId}/events").readText())
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject.get("home").asString }
        assertTrue(homes.isNotEmpty())
        repeat(2) {
            activity.onBackPressedDispatcher.onBackPressed()
            StartLauncher.run(30_000) { fragment<SportFragment>(activity) == null }
            menuRow(activity, league.name).findViewById<View>(R.id.click_area).performClick()
            val page = { fragment<SportFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_first)?.let { StartLauncher.rows(it) }.orEmpty() }
            StartLauncher.run(30_000) { homes.all { home -> page().any { home in it } } }
            assertTrue(page().toString(), homes.all { home -> page().any { home in it } })
        }
        list = regionLeagues(activity, region)
        assertTrue(star(list, leagues(list).single { it.leagueId == league.leagueId }).isSelected)

        // The next start shows it starred, as the server and Room keep it.
        val again = StartLauncher.start(server)
        list = regionLeagues(again, region)
        StartLauncher.run(30_000) { leagues(list).firstOrNull { it.leagueId == league.leagueId }?.let { it.favorite && star(list, it).isSelected } == true && league.name in menuRows(again) }
        val starred = leagues(list).single { it.leagueId == league.leagueId }
        assertTrue(starred.favorite && star(list, starred).isSelected)
        assertTrue(menuRows(again).toString(), league.name in menuRows(again))

        // The menu row's own icon unstars it: the row leaves the menu, and the server and the star follow.
        menuRow(again, league.name).findViewById<View>(R.id.my_league_icon).performClick()
        StartLauncher.run(30_000) { league.name !in menuRows(again) }
        assertFalse(menuRows(again).toString(), league.name in menuRows(again))
        assertFalse(server.call("GET", "api/v1/leagues/favourites", token = server.token()).contains(league.name))
        list = regionLeagues(again, region)
        val unstarred = leagues(list).single { it.leagueId == league.leagueId }
        assertFalse(unstarred.favorite || star(list, unstarred).isSelected)
        // The next start keeps it off, in the menu and on the star.
        val third = StartLauncher.start(server)
        list = regionLeagues(third, region)
        StartLauncher.run(5_000) { league.name in menuRows(third) }
        assertFalse(menuRows(third).toString(), league.name in menuRows(third))
        assertFalse(star(list, leagues(list).single { it.leagueId == league.leagueId }).isSelected)

        // Starred again, then Log out (the left menu's last row): the menu drops the league for the guest's placeholder.
        star(list, leagues(list).single { it.leagueId == league.leagueId }).performClick()
        StartLauncher.run(30_000) { league.name in menuRows(third) }
        StartLauncher.logOut(third)
        (fragment<LeftMenuFragment>(third)!!.requireView() as RecyclerView).scrollToPosition(0)
        StartLauncher.run(30_000) { "Log in to add your favourite leagues" in menuRows(third) }
        val guest = menuRows(third).filter { it.isNotEmpty() }
        assertTrue(guest.toString(), guest.count { it == "My leagues" } == 1 && guest[guest.indexOf("My leagues") + 1] == "Log in to add your favourite leagues" && league.name !in guest)
    }

    /** A guest's left menu shows the placeholder under "My leagues"; a guest's tap on a star asks the guest to sign in; the star stays unlit. */
    @Test
    fun aGuestsStarAsksToSignInAndStaysUnlit() {
        val activity = StartLauncher.start(server)
        // The side menu lists "My leagues" once, the guest's placeholder text under it.
        StartLauncher.run(30_000) { "Log in to add your favourite leagues" in menuRows(activity) }
        val rows = menuRows(activity).filter { it.isNotEmpty() }
        assertTrue(rows.toString(), rows.count { it == "My leagues" } == 1 && rows[rows.indexOf("My leagues") + 1] == "Log in to add your favourite leagues")
        val region = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports").readText()).asJsonArray.first().asJsonObject
            .getAsJsonArray("regions").first().asJsonObject.get("name").asString
        val list = regionLeagues(activity, region)
        val league = leagues(list).first()
        star(list, league).performClick()
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is LoginFragment } }
        assertTrue(StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is LoginFragment })
        assertFalse(star(list, league).isSelected)
    }

    @Test
    fun theCasinoMenusFavouritesPageShowsTheStarredLeaguesEventsFromTheServer() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        // The second region's league (the first test stars the first one's) is starred.
        val sport = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports").readText()).asJsonArray.first().asJsonObject
        val region = sport.getAsJsonArray("regions")[1].asJsonObject
        val leagueList = regionLeagues(activity, region.get("name").asString)
        val league = leagues(leagueList).first()
        star(leagueList, league).performClick()
        StartLauncher.run(30_000) { league.name in menuRows(activity) }

        // The casino's menu item 6 opens the favourites page: the league, then its events.
        val casino = CasinoLobbyTest.openCasino(activity)
        casino.onMenuItemClicked(MenuEvent.MenuItemClicked(6))
        val events = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports/${sport.get("id")}/regions/${region.get("id")}/leagues/${league.leagueId}/events").readText())
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject.get("home").asString }
        assertTrue(events.isNotEmpty())
        val page = { StartLauncher.fragments(casino.supportFragmentManager.fragments).filterIsInstance<FavoritesFragment>().singleOrNull()?.list }
        StartLauncher.run(30_000) { page() != null }
        val list = page()!!
        fun rows(): List<String> {
            // The league's header at the top, so that its rows are laid out.
            val header = (list.adapter as CasinoAdapter).currentList.indexOfFirst { it is EventHeaderUI && it.title == league.name }
            if (header >= 0) (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(header, 0)
            StartLauncher.run(0) { false }
            return StartLauncher.rows(list)
        }
        StartLauncher.run(30_000) { events.all { home -> rows().any { home in it } } }
        val rows = rows()
        assertTrue(rows.toString(), rows.first() == league.name && events.all { home -> rows.any { home in it } })
    }

    /** Opens Football from the left menu, its region tab and [region]: the list of its leagues. */
    private fun regionLeagues(activity: HomeActivity, region: String): RecyclerView {
        tap(fragment<LeftMenuFragment>(activity)!!.requireView() as ViewGroup, "Football")
        StartLauncher.run(30_000) { fragment<SportEventsFragment>(activity)?.binding?.let { b -> StartLauncher.rows(b.tabFilter as ViewGroup).any { "Region" in it } } == true }
        val sport = fragment<SportEventsFragment>(activity)!!
        tap(sport.binding!!.tabFilter as ViewGroup, "Region")
        val list = sport.binding!!.eventsRecycler as RecyclerView
        StartLauncher.run(30_000) { StartLauncher.rows(list).any { region in it } }
        tap(list, region)
        StartLauncher.run(30_000) { leagues(list).isNotEmpty() && list.findViewHolderForAdapterPosition((list.adapter as ThreeLevelAdapter).currentList.indexOf(leagues(list).first())) != null }
        return list
    }

    /** The texts of the side menu's rows. */
    private fun menuRows(activity: HomeActivity): List<String> {
        val menu = fragment<LeftMenuFragment>(activity)!!.requireView() as ViewGroup
        return (0 until menu.childCount).flatMap { texts(menu.getChildAt(it)) }
    }

    /** The side menu's row that shows [name]. */
    private fun menuRow(activity: HomeActivity, name: String): View {
        val menu = fragment<LeftMenuFragment>(activity)!!.requireView() as ViewGroup
        return (0 until menu.childCount).map { menu.getChildAt(it) }.first { name in texts(it) }
    }

    private fun leagues(list: RecyclerView) = (list.adapter as ThreeLevelAdapter).currentList.filterIsInstance<LeagueItemUI>()

    /** The star of [league]'s row. */
    private fun star(list: RecyclerView, league: LeagueItemUI): View =
        list.findViewHolderForAdapterPosition((list.adapter as ThreeLevelAdapter).currentList.indexOf(league))!!.itemView.findViewById(R.id.icon)

    private inline fun <reified T : Fragment> fragment(activity: HomeActivity): T? =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()

}
