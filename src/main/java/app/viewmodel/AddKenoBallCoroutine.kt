/*
 * Toggles one keno ball in the repository's shared kenoData and posts the full result list to
 * kenoBallsLive; resultList holds each ball's selected flag and luckySixList keeps the picked
 * balls in pick order, so both change together.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.AddSelectedKenoBallValue

internal class AddKenoBallCoroutine(
    private val owner: ApiRepository,
    private val selectedNumber: Int,
    private val maxBalls: Int,
) {
    suspend operator fun invoke() {
        val liveData = owner.kenoBallsLive
        val p = AddSelectedKenoBallValue(selectedNumber, maxBalls)

        val metadata = owner.kenoUseCase.kenoRepository.kenoData
        val ballsList = metadata.resultList
        // p.selectedNumber is used 1-based, so ball 5 is index 4.
        if (ballsList[p.selectedNumber - 1].selected) {
            metadata.luckySixList.remove(ballsList[p.selectedNumber - 1])
            ballsList[p.selectedNumber - 1].selected = false
        } else {
            val selectedItems = ballsList.filter { it.selected }
            // Drop the oldest selection once the limit is reached
            if (selectedItems.size == p.maxSelectedBalls) {
                // With a limit of 6 and six picked, the head is cleared and dropped first, keeping
                // the count at 6.
                metadata.luckySixList.peek().selected = false
                metadata.luckySixList.poll()
            }
            ballsList[p.selectedNumber - 1].selected = true
            metadata.luckySixList.add(ballsList[p.selectedNumber - 1])
        }
        Clock.postResult(SuccessState(metadata.resultList), liveData)
    }
}
