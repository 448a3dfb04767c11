/*
 * Builds the callbacks HomeFragment attaches to its views and view-model observers, each
 * forwarding to the fragment, its view models or the shared HomeCache. Most list observers first
 * write the latest list into HomeCache, storing an empty list for null, then push the data to the
 * matching adapter or view. The top event and booster observers drop updates while
 * pauseBoosterUpdates is set. Each property getter builds a new lambda on every read, and
 * callbacks that use the binding assume it is present when they run.
 */
package app.home

import activity.BaseActivity
import tracking.AnalyticsTracker as AnalyticsManager
import android.os.Bundle
import android.util.Log
import app.promo.OnPromoClicked
import app.viewmodel.HomeCache
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import be.evvaria.meridianbet.core.modelui.OpenLeagueItemUI
import be.evvaria.meridianbet.core.modelui.OpenPromo
import be.evvaria.meridianbet.core.modelui.SportUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.shared.ui.view.home.adapter.BoostItem
import be.evvaria.meridianbet.shared.ui.view.home.adapter.ClickItem
import be.evvaria.meridianbet.shared.ui.view.home.adapter.CloseItem
import be.evvaria.meridianbet.shared.ui.view.home.adapter.HomeSportsAdapter
import be.evvaria.meridianbet.shared.ui.view.home.adapter.SingleItem
import com.google.firebase.analytics.FirebaseAnalytics
import content.ContentState
import events.SearchItemEvent as NavigationEvent
import network.RequestError

/**
 * Event handler and callback lambdas used by [HomeFragment].
 */
class HomeActionHandler(private val owner: HomeFragment) {

    val onReloadRequested: (Unit) -> Unit
        get() = {
            owner.getReloadViewModel().reload()
        }

    val onContentStateObserver: (ContentState) -> Unit
        get() = {
            owner.applyContentState(it)
        }

    val onSportClicked: (SportUI) -> Unit
        get() = {
            owner.navigator().openSport(it.id, it.onlyOutrightStandard)
            (owner.activity as? BaseActivity)?.selectBottomItem(23)
        }

    val onLeagueClicked: (OpenLeagueItemUI) -> Unit
        get() = {
            owner.navigator().openLeague(it.leagueId, it.regionId, it.sportId, false)
        }

    val onNavigationEventObs: (NavigationEvent) -> Unit
        get() = {
            owner.handleNavigationEvent(it)
        }

    val onNavigationEventDefaultObs: (NavigationEvent) -> Unit
        get() = {
            owner.handleNavigationEvent(it)
        }

    /**
     * Marks events, sports and promos as loading, posts a reload and clears reloadPending;
     * onRequestError clears the same three flags.
     */
    val onRefreshObserver: (Unit) -> Unit
        get() = {
            owner.getProgressViewModel().setEventsLoading(true)
            owner.getProgressViewModel().setSportsLoading(true)
            owner.getProgressViewModel().setPromosLoading(true)
            (owner.getHomeViewModel()).reloadEvents.postValue(Unit)
            (owner.getHomeViewModel()).reloadPending = false
        }

    /**
     * Clears the loading flags that onRefreshObserver sets and posts no reload.
     */
    val onRequestError: (RequestError) -> Unit
        get() = {
            owner.getProgressViewModel().setEventsLoading(false)
            owner.getProgressViewModel().setSportsLoading(false)
            owner.getProgressViewModel().setPromosLoading(false)
        }

    val onEventChangeObserver: (List<Any>?) -> Unit
        get() = { list ->
            HomeCache.defaultEvents = list ?: emptyList()
            if (list != null) {
                // HomeCache falls back to an empty list on null, but the event list view keeps its
                // previous items then.
                owner.binding!!.rvEvents.setItems(list)
            }
        }

    val updatePromos: (List<Any>?) -> Unit
        get() = { list ->
            if (list != null) {
                // The promo adapter is created on the first non-null list if it does not exist
                // yet.
                if (owner.promoAdapter?.get() == null) {
                    owner.initPromoAdapter()
                }
                owner.binding!!.vp.setPromos(list, owner.promoAdapter?.get())
                val pager = owner.binding!!.vp
                // Start the automatic promo rotation only once
                if (!pager.isAutoScrolling) {
                    pager.isAutoScrolling = true
                    pager.autoScrollDelay = 7000L
                    pager.autoScrollHandler.postDelayed(pager.autoScrollRunnable, 7000L)
                }
            }
        }

    val onOpenPromoObserver: (OpenPromo?) -> Unit
        get() = { promo ->
            (owner.activity as? BaseActivity)?.openBanner(promo)
        }

    val onTopEventsObserver: (List<Any>?) -> Unit
        get() = { list ->
            if (!(owner.getHomeViewModel()).pauseBoosterUpdates) {
                HomeCache.topEvents = list ?: emptyList()
                (owner.getHomeViewModel()).eventsHolder.notifyEventsChanged()
            }
        }

    val onHomeListObserver: (List<Any>?) -> Unit
        get() = { list ->
            HomeCache.homeListItems = list ?: emptyList()
            owner.homeListAdapter?.get()?.submitList(list)
        }

    val onBoostEventsObserver: (List<Any>?) -> Unit
        get() = { list ->
            owner.boostEventsAdapter?.get()?.submitList(list)
        }

    val onContentStateUpdate: (ContentState) -> Unit
        get() = {
            owner.applyContentState(it)
        }

    val onSportsObserver: (List<Any>?) -> Unit
        get() = { list ->
            HomeCache.sports = list ?: emptyList()
            (owner.binding!!.rvSports.adapter as HomeSportsAdapter).submitList(list)
        }

    val onPromoClicked: (OnPromoClicked) -> Unit
        get() = {
            (AnalyticsManager.firebaseAnalytics as FirebaseAnalytics?)?.logEvent("BannerClicked", Bundle())
            owner.getHomeViewModel().openPromo(it.promoHeader)
        }

    val isHeaderAt: (Int) -> Boolean
        get() = { index ->
            owner.boostEventsAdapter?.get()?.currentList?.get(index) is EventHeaderUI
        }

    val onBraraTroEventsObserver: (List<BraraTroEventUI>?) -> Unit
        get() = { list ->
            HomeCache.braraTroEvents = list ?: emptyList()
            owner.updateBraraTroSection(list ?: emptyList())
        }

    /**
     * This observer and the next two ignore their value and only redraw the single boost adapter.
     */
    val onBoosterSuccessObserver: (Unit) -> Unit
        get() = {
            owner.singleBoostAdapter?.get()?.notifyDataSetChanged()
        }

    val onBraraTroSuccessObserver: (Unit) -> Unit
        get() = {
            owner.singleBoostAdapter?.get()?.notifyDataSetChanged()
        }

    val onBoosterMessageObserver: (String?) -> Unit
        get() = {
            owner.singleBoostAdapter?.get()?.notifyDataSetChanged()
        }

    val onBoosterEventError: (List<Any>?) -> Unit
        get() = { list ->
            if (!(owner.getHomeViewModel()).pauseBoosterUpdates) {
                // Logs the number of header items; a null list logs the text null.
                Log.e("header", list?.filterIsInstance<EventHeaderUI>()?.size.toString())
                HomeCache.boosterEvents = list ?: emptyList()
                (owner.getHomeViewModel()).eventsHolder.notifyEventsChanged()
            }
        }

    val onEventsViewModelObs: (NavigationEvent) -> Unit
        get() = {
            owner.handleNavigationEvent(it)
        }

    val onBoostItemClicked: (ClickItem) -> Unit
        get() = { item ->
            when (item) {
                is BoostItem -> {
                    owner.getCasinoViewModel()
                        .addBraraTro(item.selections, item.braraTroId)
                }

                is SingleItem -> {
                    owner.getCasinoViewModel()
                        .removeBraraTro(item.selectionId, item.braraTroId)
                }

                is CloseItem -> {
                    owner.navigator().openEvent(item.eventId)
                    (owner.activity as? BaseActivity)?.selectBottomItem(-1)
                }
            }
        }
}
