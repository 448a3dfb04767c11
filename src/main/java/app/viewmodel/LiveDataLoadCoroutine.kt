/*
 * LiveData builder block that queries limit configurations from the account navigation DAO reached
 * through the limits use case, runs the query on IO, maps it with MappedFlow 24, and emits it as
 * the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendBlockFlow
import app.data.local.LimitConfigurationsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class LiveDataLoadCoroutine(val limitViewModel: LimitAvailabilityViewModel) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val accountNavigationDao = limitViewModel
            .limitsUseCase
            .configurationRepository
            .accountNavigationDao
        // Despite its name, liveData holds a Flow; it becomes LiveData only through asLiveData on
        // the next line.
        val liveData = SuspendBlockFlow(LimitConfigurationsQuery(accountNavigationDao)).flowOn(Dispatchers.IO)
        scope.emitSource(MappedFlow(liveData, 24).asLiveData())
    }

}
