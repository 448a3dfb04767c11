/*
 * Builds a promotion flow from the casino sections DAO, reached through the view model's
 * expandUseCase. It runs the flow on IO, wraps it in FlowIndexMapper and feeds the resulting
 * LiveData into the given liveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.CasinoPromotionBlock
import app.flow.FlowBlock as BlockFlow
import app.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

/**
 * FetchSourceBlock emits the flow read from the sections DAO as LiveData.
 */
class FetchSourceBlock(
    private val repository: ProgressViewModel,
    private val unit: Unit
) {
    suspend operator fun invoke(scope: LiveDataScope<StateHolder>) {
        val dao = repository.expandUseCase.casinoRepository.sectionsDao
        val promotionFlow = BlockFlow(CasinoPromotionBlock(dao, null)).flowOn(Dispatchers.IO)
        // Erasure makes this cast unchecked at runtime, so a value's type is checked only where an
        // observer reads it.
        scope.emitSource(W_2(promotionFlow, 13).asLiveData() as LiveData<StateHolder>)
    }
}
