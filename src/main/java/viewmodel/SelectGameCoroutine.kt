package viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Chooses game [gameId] in group [groupId] off the main thread. [isGrid] marks a grid group (header
 * slot 2), [hideSingle] a group showing one game and [isBoth] one showing both; the group's slot
 * takes the game unless the group shows a single game.
 */
class SelectGameCoroutine(
    private val viewModel: GameSelectionViewModel,
    private val groupId: Long,
    private val gameId: Long,
    private val isGrid: Boolean,
    private val hideSingle: Boolean,
    private val isBoth: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectGame(groupId, gameId, true)
        if (!hideSingle || isBoth) {
            viewModel.setSelectedGame(if (isGrid) 2 else 1, gameId)
        }
    }
}
