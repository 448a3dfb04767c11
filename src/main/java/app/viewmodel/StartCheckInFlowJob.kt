/*
 * Routes the check-in flow's callbacks to widgetCallback, then starts the flow through
 * checkInRepository.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.StartCheckInFlowModel

suspend fun startCheckInFlow(startCheckInFlowModel: StartCheckInFlowModel, viewModel: CheckInViewModel) {
    startCheckInFlowModel.listener = { viewModel.widgetCallback(it) }
    viewModel.checkInRepository.startCheckInFlow(startCheckInFlowModel)
}
