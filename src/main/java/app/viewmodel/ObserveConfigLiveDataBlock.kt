/*
 * Makes the DAO's top-events flow the scope's LiveData source. Its upstream runs on the IO
 * dispatcher, values pass unchanged, and asLiveData collects only while observed.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class ObserveConfigLiveDataBlock(
    private val owner: FooterViewModel,
    private val unit: Unit?,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any>) {
        val data: LiveData<Any> =
            (owner.sportsRepository.eventRepository.eventDao.getTopEvents()
                .flowOn(Dispatchers.IO)
                .map { topEvents -> topEvents }
                .asLiveData())
        scope.emitSource(data)
    }
}
