package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import app.casinowidget.CasinoWidgetEvent
import app.viewmodel.HomeCache
import app.viewmodel.SharedEmptyLists
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.shared.ui.view.home.adapter.ClickItem
import be.evvaria.meridianbet.shared.ui.view.home.adapter.CloseItem
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import events.SearchItemEvent as NavigationEvent

/**
 * The callbacks of [HomeFragment] in one function object; [id] picks the branch, and each branch
 * casts the value to the type it expects. Results of the requests posted in requestData arrive
 * here, are kept in [HomeCache] and go to the adapter of their list.
 */
class HomeCallback(private val fragment: HomeFragment, private val id: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            // The saved scroll position of the highlights list.
            0 -> (fragment.binding!!.highlightsRecycler.layoutManager as LinearLayoutManager)
                .scrollToPosition(value as Int)

            // Clicks of the home lists.
            1, 2, 3, 4, 23 -> fragment.handleNavigationEvent(value as NavigationEvent)

            // Taps on the boost list: a boost onto the ticket or off it, or its event opened. While
            // the ticket changes the boost updates pause; then the offers are fetched again.
            24 -> {
                HomeActionHandler(fragment).onBoostItemClicked(value as ClickItem)
                if (value !is CloseItem) {
                    fragment.getHomeViewModel().pauseBoosterUpdates = true
                    fragment.lifecycleScope.launch { LoadingResetCoroutine(fragment).run() }
                }
            }

            // The pause is over: the bet boosts on offer are fetched again.
            26 -> fragment.getReloadViewModel().startUpdates()

            // A bet boost was put on the ticket or taken off, or the slip changed: the boost rows show it.
            25 -> fragment.singleBoostAdapter?.get()?.notifyDataSetChanged()

            // The highlights list reached its end: the next page is requested.
            5 -> fragment.homeConfigViewModel.highlightsRequest.postValue(Unit)

            // A failed update of the live sports leaves the lists as they are.
            6 -> Unit

            // The bet boosts on offer, fetched again every 10 seconds: the boost section is rebuilt.
            7 -> HomeActionHandler(fragment).onBraraTroEventsObserver(value as List<BraraTroEventUI>?)

            8 -> {
                HomeCache.casinoWidgetItems = value as List<Any>
                fragment.binding!!.casinoWidget.setItems(value)
            }

            9 -> {
                HomeCache.featuredMatches = value as List<EventUI>
                fragment.homeConfigViewModel.hasFeaturedMatches = value.isNotEmpty()
                fragment.braraTroAdapter?.get()?.submitList(value)
            }

            10 -> {
                HomeCache.liveEvents = value as List<Any>
                fragment.braraTroEventAdapter?.get()?.submitList(value)
            }

            // The highlights: kept where the highlights rows are read from (getHighlights).
            11 -> {
                SharedEmptyLists.emptyListA = value as List<Any>
                fragment.homeConfigViewModel.hasHighlights = value.isNotEmpty()
                fragment.casinoAdapter?.get()?.submitList(fragment.homeConfigViewModel.getHighlights(true))
            }

            12 -> {
                HomeCache.casinoGames = value as List<Any>
                fragment.boostEventsAdapter?.get()?.submitList(value)
            }

            // The account or the favourites changed: the rows that show them are redrawn.
            13, 22 -> fragment.casinoAdapter?.get()?.notifyDataSetChanged()

            14 -> fragment.handleCasinoWidgetEvent(value as CasinoWidgetEvent)

            // The events of the selected sport: the boost section is rebuilt from them.
            15 -> {
                HomeCache.braraTroEvents = value as List<BraraTroEventUI>
                fragment.updateBraraTroSection(value)
            }

            // The highlights list asks whether a page is still loading.
            17 -> Unit

            // The banners changed: the promo adapter is made if needed and redrawn.
            18 -> {
                fragment.initPromoAdapter()
                fragment.promoAdapter?.get()?.notifyDataSetChanged()
            }

            // The casino game, games and account changed: the casino list is redrawn.
            19, 20, 21 -> fragment.boostEventsAdapter?.get()?.notifyDataSetChanged()
        }
    }
}
