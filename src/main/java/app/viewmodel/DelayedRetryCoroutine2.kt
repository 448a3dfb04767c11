/*
 * Loads statistics, posts them to refreshState, then after ten seconds launches the next round on
 * the IO dispatcher, repeating indefinitely.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.casino.repository.BraraTroRepository
import app.util.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedRetryCoroutine2(
    private val owner: LiveSportsViewModel,
) {
    suspend operator fun invoke() {
        // Throws if dependency is not a BraraTroRepository.
        val result = (owner.statisticsUseCase.dependency as BraraTroRepository).dataSource.loadStatistics()
        Clock.postResult(result, owner.refreshState)
        // Schedule the next refresh after 10 seconds
        delay(10000)
        // refreshJob is replaced with each new round's job, and cancelling viewModelScope ends the
        // chain.
        owner.refreshJob = owner.viewModelScope.launch(Dispatchers.IO) {
            DelayedRetryCoroutine2(owner).invoke()
        }
    }
}
