/*
 * Wraps each left-menu event in a Resource and emits it into the menu repository's leftMenuEvents,
 * suspending until that emit returns.
 */
package app.menu

import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import com.google.android.gms.internal.measurement.f1_2
import app.casino.repository.MenuRepository
import result.Resource

// Both variants are built the same way.
class LeftMenuEventEmitter(
    private val menuRepository: MenuRepository,
    variant: Int
) : f1_2() {

    suspend fun emitLeftMenuEvent(event: LeftMenuEvent) {
        menuRepository.leftMenuEvents.emit(Resource(event, 2, false))
    }
}
