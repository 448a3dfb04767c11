package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.FooterViewModel
import app.viewmodel.TicketViewModel
import app.viewmodel.EventsPollingViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeFragmentBinding
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.shared.ui.view.widget.pager.CustomPromoViewPager
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.PromoModelUI
import app.promo.PromoAdapter
import viewholder.CasinoAdapter
import androidx.lifecycle.viewModelScope
import app.viewmodel.AddBraraTroCoroutine
import app.viewmodel.RemoveBraraTroCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.observe.observeData
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.lifecycleScope
import be.evvaria.meridianbet.core.room.model.PromoHeaderRoom
import be.evvaria.meridianbet.core.wrapper.SuccessState
import state.BetBoostState

/*
 * The home screen's sections as the home fragment reads them from the view model that keeps its
 * state: each request trigger with the result it feeds.
 */

/** The footer items shown now. */
val FooterViewModel.visibilityState: LiveData<out Any?> get() = footerVisibleLiveData

/** The signed-in account. */
val FooterViewModel.accountResult: LiveData<Any?> get() = accountLiveData

val FooterViewModel.featuredRequest: MutableLiveData<Any?> get() = linkLiveData
val FooterViewModel.featuredResult: LiveData<Any?> get() = linkResult

val FooterViewModel.casinoWidgetRequest: MutableLiveData<Any?> get() = casinoLiveData
val FooterViewModel.casinoWidgetResult: LiveData<Any?> get() = casinoResult

val FooterViewModel.liveRequest: MutableLiveData<Any?> get() = totalBetsTrigger
val FooterViewModel.liveResult: LiveData<Any?> get() = totalBets

val FooterViewModel.casinoGamesRequest: MutableLiveData<Any?> get() = gamesTrigger
val FooterViewModel.casinoGamesResult: LiveData<Any?> get() = games

val FooterViewModel.highlightsRequest: MutableLiveData<Any?> get() = summaryTrigger
val FooterViewModel.highlightsResult: LiveData<Any?> get() = summaryLiveData

val FooterViewModel.favoritesRequest: MutableLiveData<Any?> get() = validationTrigger
val FooterViewModel.favoritesResult: LiveData<Any?> get() = validationResult

/**
 * The highlights rows the highlights list shows; [withFooter] also takes the footers, which that
 * list has no rows for.
 */
fun FooterViewModel.getHighlights(withFooter: Boolean): List<EventUI> =
    collectFooterItems(withFooter).filterIsInstance<EventUI>()

/*
 * What the home lists read from the ticket: a row shows whether its odds are in the ticket, so
 * the lists are redrawn whenever the ticket changes.
 */

/** Posting refreshes the ticket state. */
val TicketViewModel.refresh: MutableLiveData<Unit> get() = refreshResult

/** The selections in the ticket. */
val TicketViewModel.selectedGame: LiveData<Any?> get() = selections

/** The state of the ticket. */
val TicketViewModel.gamesState: LiveData<Any?> get() = ticketState

/** The number of items in the ticket. */
val TicketViewModel.accountState: LiveData<Any?> get() = ticketCount

/** Puts bet boost [braraTroId], its [selections] at the boosted price, on the player's ticket. */
fun TicketViewModel.addBraraTro(selections: List<SelectionUI>, braraTroId: String) {
    viewModelScope.launch(Dispatchers.IO) { AddBraraTroCoroutine(this@addBraraTro, selections.map { it.id }, braraTroId).invoke() }
}

/** Takes bet boost [braraTroId] (the group on the ticket that [selectionId] is in) off the ticket. */
fun TicketViewModel.removeBraraTro(selectionId: String, braraTroId: String) {
    val group = BetBoostState.groups[braraTroId] ?: 0
    viewModelScope.launch(Dispatchers.IO) { RemoveBraraTroCoroutine(group, braraTroId, this@removeBraraTro).remove() }
}

/*
 * The home lists under the names the section handlers use: the promotions pager, the events list
 * (the highlights) and the sports row (the live list).
 */
val HomeFragmentBinding.vp: CustomPromoViewPager get() = promoPager
val HomeFragmentBinding.rvEvents: RecyclerView get() = highlightsRecycler
val HomeFragmentBinding.rvSports: RecyclerView get() = liveRecycler

/** Shows [items] in this list, when its adapter takes a list. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.setItems(items: List<Any>) {
    (adapter as? ListAdapter<Any, *>)?.submitList(items)
}

/** Gives [adapter] the promotions of [list] to show. */
fun CustomPromoViewPager.setPromos(list: List<Any>, adapter: PromoAdapter?) {
    if (adapter == null) return
    if (this.adapter !== adapter) this.adapter = adapter
    adapter.items = list.filterIsInstance<PromoModelUI>().toMutableList()
    adapter.notifyDataSetChanged()
}

/** Shows the events of [list] (the rows that are events). */
@JvmName("submitAnyList")
fun CasinoAdapter.submitList(list: List<Any>?) {
    submitList(list?.filterIsInstance<EventUI>())
}

/** Loads the sports again within the current session. */
fun EventsPollingViewModel.loadSports() {
    loadSports(false)
}

/** The source (src) of the sportsbook's promotion headers, the home banners. */
const val SOURCE_HOME_PROMO = 0

/**
 * Stores the server's promotions as home's promotion headers and shows the headers that have not
 * ended as banners in the promotions pager; a tapped banner opens the page the footer view model
 * makes of it (PromoLiveDataBlock).
 */
fun HomeFragment.loadPromos() {
    val repository = app.viewmodels.ViewModelCreator.instance(app.casino.repository.PromoRepository::class.java)
    val locale = be.evvaria.meridianbet.common.util.LanguageUtil.selectedLanguage()
    val handler = HomeActionHandler(this)
    getHomeViewModel().openedPromo.observe(viewLifecycleOwner) { homeConfigViewModel.openPromo(it) }
    observeData(homeConfigViewModel.footerLiveData) { handler.onOpenPromoObserver(it as be.evvaria.meridianbet.core.modelui.OpenPromo?) }
    viewLifecycleOwner.lifecycleScope.launch {
        val promotions = withContext(Dispatchers.IO) { repository.syncPromotions(SOURCE_HOME_PROMO, locale) }
        repository.local.promoHeaderBySource(SOURCE_HOME_PROMO, locale, 0).flowOn(Dispatchers.IO).collect { result ->
            val rows = (if (result is SuccessState<*>) result.data else result) as? List<*> ?: return@collect
            handler.updatePromos(rows.filterIsInstance<PromoHeaderRoom>().mapNotNull { header ->
                promotions[header.id]?.let {
                    PromoModelUI(it["image"]?.toString() ?: "", it["name"].toString(), it["description"].toString(), "", it["link"]?.toString() ?: "")
                }
            })
        }
    }
}
