package app.viewmodel

import androidx.lifecycle.LiveDataScope
import be.evvaria.meridianbet.core.usecase.model.GetCasinoBannersValue
import be.evvaria.meridianbet.core.usecase.model.GetCasinoSectionsByPageValue
import kotlin.coroutines.Continuation

// The view models the liveData blocks below read, under the names those blocks give them.
/** The game view model, as SourceLiveDataBuilder names its source. */
typealias LockHolder = GameViewModel

/** The search view model, as CasinoBannersSource names it. */
typealias EventRepository4 = SearchViewModel

/** The bet view model, which also holds the casino sections (CasinoSectionsLiveData, FetchCasinoSectionsCoroutine). */
typealias CasinoSectionsViewModel = BetViewModel

/**
 * The liveData blocks fastlogin.WidgetCallback builds (kinds 26 to 28), in the form its calls take:
 * the view model, the request and the (unused) continuation of the coroutine that builds them.
 */
fun SourceLiveDataBuilder(viewModel: GameViewModel, continuation: Continuation<Unit>?): suspend LiveDataScope<Any?>.() -> Unit =
    { SourceLiveDataBuilder(viewModel).invoke(this) }

/** Kind 27: the casino banners of [value]'s event group, see the CasinoBannersSource class. */
fun CasinoBannersSource(viewModel: SearchViewModel, value: GetCasinoBannersValue, continuation: Continuation<Unit>?): suspend LiveDataScope<Any?>.() -> Unit =
    { CasinoBannersSource(viewModel, value).run(asScope()) }

/** Kind 28: the casino sections of [value]'s page. */
fun CasinoSectionsLiveData(viewModel: BetViewModel, value: GetCasinoSectionsByPageValue, continuation: Continuation<Unit>?): suspend LiveDataScope<Any?>.() -> Unit =
    { CasinoSectionsLiveData(viewModel, value) }

/** The same scope, for a block that declares the type of what it emits. */
@Suppress("UNCHECKED_CAST")
private fun <T> LiveDataScope<Any?>.asScope(): LiveDataScope<T> = this as LiveDataScope<T>
