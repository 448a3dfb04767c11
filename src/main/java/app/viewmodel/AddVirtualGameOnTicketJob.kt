/*
 * Adds a virtual game to a ticket in three steps: it reads the cached game, derives a template id
 * from it through GameTemplateIdTask, and fetches the game's tags. It then builds an
 * AddVirtualGameOnTicketValue, sends it to the use case handler, and posts the result to the
 * repository's _virtualGamesLiveData through Clock.postResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.util.Clock

internal class AddVirtualGameOnTicketJob(
    private val repository: ApiRepository,
    private val ticketId: String,
    private val gameId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cachedResult = scope.async {
            fetchCachedGame(repository, gameId)
        }.await()
        
        // Each async is awaited at once, so the steps run in order. Both the template id and the
        // tags need cachedResult, so the game must be fetched first.
        val templateIdResult = scope.async {
            GameTemplateIdTask(cachedResult, ticketId, repository).invoke()
        }.await()
        
        val tagsResult = scope.async {
            fetchGameTags(cachedResult, gameId, repository)
        }.await()
        
        val state = repository._virtualGamesLiveData
        val tags = (tagsResult as SuccessState<List<String>>).value ?: emptyList()
        // A null tag value becomes an empty list, and a null template id becomes 0. The Long id is
        // narrowed with toInt.
        val templateId = (templateIdResult as SuccessState<Long>).value?.toInt() ?: 0
        
        val valueRequest = AddVirtualGameOnTicketValue(
            tags = tags,
            betOnMultiple = false,
            gameType = 1,
            ticketId = ticketId,
            templateId = templateId
        )
        
        val result = repository.useCaseHandler.addVirtualGamesToTicket(valueRequest)
        
        Clock.postResult(result, state)
    }
}
