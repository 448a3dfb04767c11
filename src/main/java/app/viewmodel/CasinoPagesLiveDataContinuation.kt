package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.CasinoNavigationByTypeAndUrlLoader
import be.evvaria.meridianbet.core.usecase.model.GetCasinoPagesValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the casino navigation for the request's type and internal URL on the IO dispatcher
 * and emits it as the scope's live data source.
 */
internal suspend fun casinoPagesLiveDataContinuation(
    scope: LiveDataScope<Any?>,
    viewModel: CasinoNavigationViewModel,
    request: GetCasinoPagesValue,
) {
    // Type and URL are read once, when this runs.
    val navigationType = request.navigationType
    val internalUrl = request.internalUrl
    val remoteDataSource = viewModel.casinoRepository.navigationRepository.remoteDataSource
    // The flow is cold, so nothing loads until the live data is observed, and then on IO.
    val pages = flow<Any?> {
        CasinoNavigationByTypeAndUrlLoader(remoteDataSource, navigationType, internalUrl)(this)
    }.flowOn(Dispatchers.IO)
    val liveData = app.viewmodel.FlowIndexMapper(pages, 11).asLiveData()
    // emitSource replaces any source this scope emitted before.
    scope.emitSource(liveData)
}
