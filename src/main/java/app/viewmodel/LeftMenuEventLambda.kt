/*
 * Suspend function object that forwards the stored LeftMenuEvent to
 * sessionUseCase.emitLeftMenuEvent each time it is invoked.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import kotlinx.coroutines.CoroutineScope

class LeftMenuEventLambda constructor(private val menuRepository : LeftMenuViewModel, private val event: LeftMenuEvent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
         menuRepository.sessionUseCase.emitLeftMenuEvent(event)
    }
}
