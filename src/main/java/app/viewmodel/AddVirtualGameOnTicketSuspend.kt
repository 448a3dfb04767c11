/*
 * Puts the given numbers on the ticket through addVirtualGameOnTicketUseCase, with the other
 * fields fixed: false, 1, "LUCKY6" and 2666.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue

suspend fun SportsListViewModel.addVirtualGameOnTicketSuspend(numbers: MutableList<Int>) {
    addVirtualGameOnTicketUseCase(
        AddVirtualGameOnTicketValue(
            numbers,
            false,
            1,
            "LUCKY6",
            2666
        )
    )
}
