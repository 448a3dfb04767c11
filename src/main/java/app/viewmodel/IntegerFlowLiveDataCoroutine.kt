/*
 * LiveData builder block that reads sections for the given integer from the casino sections DAO
 * through a FlowBlock flow on the IO dispatcher, maps it with FlowIndexMapper using 16, and emits
 * it as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendBlockFlow
import app.data.local.SectionQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class IntegerFlowLiveDataCoroutine(
    val sessionCacheViewModel: SessionCacheViewModel,
    val value : Int?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val thirdRepository = sessionCacheViewModel.thirdRepository
        // Throws NullPointerException when the block runs with a null value, before any query is
        // built.
        val intValue = value!!
        val sectionsDao = thirdRepository
            .casinoRepository
            .sectionsDao
        val flow = SuspendBlockFlow(SectionQuery(sectionsDao, intValue)).flowOn(Dispatchers.IO)
        scope.emitSource(W_2(flow, 16).asLiveData())
    }

}
