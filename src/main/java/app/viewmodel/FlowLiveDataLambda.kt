package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class FlowLiveDataLambda(private val repository : ProgressViewModel, private val result: Unit) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val promotionRepository = repository.promotionRepository
        // flowOn affects only upstream, so observe() is collected on Dispatchers.IO, while the
        // wrapping and LiveData conversion are unaffected.
        W_2(promotionRepository.casinoRepository.localDataSource.observe().flowOn(Dispatchers.IO), 12)
            .asLiveData()
            .let { scope.emitSource(it) }
    }
}
