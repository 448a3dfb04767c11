/*
 * Clears firstLoad, waits five seconds, then sets it true again.
 */
package app.viewmodel

import kotlinx.coroutines.delay

internal suspend fun toggleAfterDelayTask(
    vm: TicketViewModel
) {
    vm.firstLoad = false
    delay(5000)
    vm.firstLoad = true

}
