package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveActiveSportsValue

/**
 * Coroutine body that loads the live or the standard sports and posts the result
 * to the owner's message state.
 */
class FetchActiveSportsBlock(
    private val owner: ContentViewModel,
    private val liveOnly: Boolean
) {
    suspend fun invoke() {
        // Live sports load only when isLive is true; otherwise standard sports load.
        val result = if (FetchAndSaveActiveSportsValue(liveOnly).isLive) {
            owner.configRepository.loadLiveSports()
        } else {
            owner.configRepository.loadStandardSports()
        }
        postResource(result, owner.messageState)
    }
}
