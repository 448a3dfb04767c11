package app.viewmodel

import androidx.lifecycle.LiveDataScope
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/*
 * The footer view model's live data sources that DispatchingLiveDataFunction starts for each new
 * trigger value (FooterSwitchMapper index 1..5): each one emits its loader's live data as the
 * source of the scope.
 */

/** Index 1, the featured matches: the top events. */
@Suppress("UNCHECKED_CAST")
suspend fun LiveDataScope<Any?>.footerSourceOneCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    ObserveConfigLiveDataBlock(viewModel, trigger).invoke(this as LiveDataScope<Any>)
}

/** Index 2, the casino widget. */
@Suppress("UNCHECKED_CAST")
suspend fun LiveDataScope<Any?>.footerSourceTwoCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    CasinoSectionsLiveDataBuilder(viewModel, trigger).build(this as LiveDataScope<Unit>)
}

/** Index 3, the live events. */
suspend fun LiveDataScope<Any?>.footerSourceThreeCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    FlowLiveDataEmitCoroutine(viewModel, trigger).invoke(this)
}

/** Index 4, the casino games. */
@Suppress("UNCHECKED_CAST")
suspend fun LiveDataScope<Any?>.footerSourceFourCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    (this as LiveDataScope<Any>).flowLiveDataEmitJob(viewModel, trigger)
}

/** Index 5, the highlights. */
suspend fun LiveDataScope<Any?>.footerSourceFiveCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    FlowLiveDataBuilder(viewModel, trigger).invoke(this)
}

/** Index 6 and any other, the favourites: the ids of the favourite events, read on each trigger. */
suspend fun LiveDataScope<Any?>.footerSourceDefaultCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    emit(LoadingResource(SuccessState(viewModel.favouriteEvents.eventRepository.getFavoriteEventIds())))
}
