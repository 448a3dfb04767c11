package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue

/**
 * Loads the account data for the request, maps it and emits it as the scope's live data source.
 */
internal suspend fun myAccountLiveDataContinuation(
    scope: LiveDataScope<Any?>,
    viewModel: AppSessionViewModel,
    request: GetMyAccountValue,
) {
    // The mapped flow is collected only while observed, and emitSource replaces any earlier
    // source.
    val liveData = MappedResultFlow(viewModel.bonusUseCase.getMyAccount(request), 15).asLiveData()
    scope.emitSource(liveData)
}
