package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.FooterViewModel
import app.viewmodel.TicketViewModel
import be.evvaria.meridianbet.core.modelui.EventUI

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
