/*
 * Clears the keno selection. Every ball in gameSyncWriter.resultList is set unselected and
 * selectedBalls is emptied. The list is then sent, wrapped in a SuccessState, through handleResult
 * to ballsLiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState

suspend fun SportsListViewModel.resetKenoBallsSuspend() {
    val liveData = ballsLiveData
    val ticketRepository = ticketHolder.ticketRepository
    val balls = ticketRepository.gameSyncWriter.resultList
    val size = balls.size
    for (index in 0 until size) {
        balls[index].setSelected(false)
    }
    val gameSyncWriter = ticketRepository.gameSyncWriter
    // Clearing selectedBalls, besides unflagging each ball, leaves both forms of the selection
    // empty.
    gameSyncWriter.selectedBalls.clear()
    for (ball in gameSyncWriter.resultList) {
        ball.setSelected(false)
    }
    handleResult(SuccessState(gameSyncWriter.resultList, 2, false), liveData)
}
