package app.sport.events

import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.toUIModel
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.LeagueItemUI
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.RegionModel
import be.evvaria.meridianbet.core.modelui.SportUI
import be.evvaria.meridianbet.shared.ui.view.threelevel.ThreeLevelAdapter
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTimeFilter
import events.SearchItemEvent as NavigationEvent

/**
 * The callbacks of [SportEventsFragment] in one function object; [id] picks the branch, and each
 * branch casts the value to the type it expects.
 */
class SportEventsAction(private val fragment: SportEventsFragment, private val id: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            // Outrights of the sport, shown on the antepost tab.
            0 -> {
                val adapter = (fragment.binding!!.eventsRecycler as RecyclerView).adapter
                if (fragment.getMainViewModel().selectedTab == 2 && adapter is ThreeLevelAdapter) {
                    adapter.submitList((value as List<*>?)?.map { (it as? EventModel)?.toUIModel() ?: it as EventUI })
                }
            }

            // The markets and the selected markets change how the event rows are drawn.
            1, 2 -> fragment.standardAdapterRef?.get()?.notifyDataSetChanged()

            // Clicks and events of the lists and of the header decoration.
            3, 4, 5, 6, 7 -> fragment.handleEvent(value as NavigationEvent)

            8 -> fragment.selectTab(value as Int, true)

            // The time filter changed: its hour and option are copied into the view model.
            9 -> {
                val timeFilter = fragment.binding!!.timeFilter as SportTimeFilter
                fragment.getMainViewModel().hour = timeFilter.hour
                fragment.getMainViewModel().timeFilterOption = timeFilter.time
                fragment.refreshContent()
            }

            // The end of the event list was reached: the next page is loaded once.
            10 -> {
                if (!fragment.getMainViewModel().isPaging) {
                    fragment.getMainViewModel().isPaging = true
                    fragment.getMainViewModel().loadEvents(false)
                }
            }

            11 -> fragment.sportAdapterRef?.get()?.updateSports(value as List<SportUI>)

            // The stored events of the sport, as list rows.
            12 -> fragment.standardAdapterRef?.get()?.submitList((value as List<*>?)?.map { (it as? EventModel)?.toUIModel() ?: it as EventUI })

            // A page of events was stored (the rows come through 12): the next page may be asked.
            15 -> fragment.getMainViewModel().isPaging = false

            13 -> fragment.standardAdapterRef?.get()?.notifyDataSetChanged()

            // Regions of the sport, shown on the region tab.
            // Each region is a header (its id the uuid), an opened one followed by its leagues (the
            // favourite ones first, as stored).
            14 -> {
                if (fragment.getMainViewModel().selectedTab == 1) {
                    fragment.outrightAdapterRef?.get()?.submitList((value as List<*>?)?.filterIsInstance<RegionModel>()?.flatMap { region ->
                        listOf(EventHeaderUI(region.id.toString(), region.name)) +
                            region.leagues.map { LeagueItemUI("league-" + it.id, it.id, it.name, "", null, null, it.sportId, it.favoriteLeague) }
                    })
                }
            }
        }
    }
}
