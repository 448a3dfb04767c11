package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.casino.repository.GameGroupRepository
import kotlinx.coroutines.flow.map

/**
 * liveData block of [MatchDetailsViewModel] that emits the game group headers of the event [id].
 */
class TimedFetchLiveBlock(
    private val owner: MatchDetailsViewModel,
    private val id: Long?
) {
    /**
     * id must be non-null; the !! throws before anything is emitted.
     */
    suspend fun LiveDataScope<Any?>.invoke() {
        val flow = (owner.repository.gameGroupRepository as GameGroupRepository).gameGroupLocalDataSource
            .getEventGameGroupHeaders(id!!)
            .map { it }
        // emitSource drops any source this scope added earlier.
        emitSource(flow.asLiveData())
    }

    @JvmName("invokeScope")
    suspend operator fun invoke(scope: LiveDataScope<Any?>) = scope.invoke()
}
