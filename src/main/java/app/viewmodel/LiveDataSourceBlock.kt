/*
 * Turns the event DAO's state flow into the scope's source: nulls are dropped and the rest
 * converted to LiveData, which emitSource attaches until another source replaces it.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.filterNotNull

class LiveDataSourceBlock(
    private val owner: LiveSportsViewModel,
    private val unit: Unit,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any>) {
        val data: LiveData<Any> =
            (owner.liveScoreRepository.eventRepository.eventDao.getStateFlow()
                .filterNotNull()
                .asLiveData())
        scope.emitSource(source = data)
    }
}
