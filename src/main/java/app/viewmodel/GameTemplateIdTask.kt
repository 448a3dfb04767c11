/*
 * Turns a successful template-id result and a game code into a fixed numeric URL id, chosen by the
 * input's animal type and racing bet type, and returns it wrapped in a SuccessState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetVirtualGameTemplateIdValue
import app.domain.utils.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

class GameTemplateIdTask(
    private val result: Result,
    private val gameCode: String,
    private val repository: ApiRepository,
) {

    suspend fun run(): Result? {
        // The cast requires a SuccessState, and a null value ends the task with null.
        val templateId = (result as SuccessState<String>).value ?: return null
        val input = GetVirtualGameTemplateIdValue(
            templateId,
            gameCode,
        )

        // Template id depends on the animal type and the racing bet type
        val urlId: Long = if (input.animalType == "VIRTUAL_HORSES") {
            // Example: animalType "VIRTUAL_HORSES" with racingType "In first two" gives 3898, and
            // any unlisted racing type falls to 3901.
            when (input.racingType) {
                "In first three" -> 3900L
                "In first two combination" -> 3899L
                "In first two" -> 3898L
                else -> 3901L
            }
        } else {
            when (input.racingType) {
                "In first three" -> 3893L
                "In first two combination" -> 3892L
                "In first two" -> 3891L
                else -> 3894L
            }
        }

        return SuccessState(urlId)
    }
}
