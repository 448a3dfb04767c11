/*
 * Reads the casino navigations for the request as a flow, wraps the flow in FlowIndexMapper, and
 * makes the resulting LiveData the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetCasinoNavigations
import app.viewmodel.FlowIndexMapper as W_2

class CasinoNavigationsLiveData(
    val viewModel: CasinoNavigationViewModel,
    val navigations: GetCasinoNavigations?
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // A null request throws NullPointerException here.
        val flow = viewModel.pagesRepository.getNavigations(navigations!!)
        val liveData = W_2(flow, 10).asLiveData()
        scope.emitSource(liveData)
    }
}
