package app.viewmodel

import app.layout.CasinoFavouritesStore
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches one page of casino games for a section and, on success,
 * stores the returned flag (false when missing) for that section.
 */
internal suspend fun fetchCasinoGamesPageContinuation(
    viewModel: CasinoViewModel,
    sectionId: Int,
    pageId: Int,
    pageNumber: Int,
    pageSize: Int,
) {
    val result = viewModel.getSearchUseCase.fetchCasinoGames(
        FetchCasinoGamesBySectionAndPageValue(
            sectionId = sectionId,
            pageId = pageId,
            offset = pageNumber,
            size = pageSize,
        )
    )
    // On failure the stored flag stays as it was.
    if (result is SuccessState) {
        // A null flag is stored as false, and a later page for the same section overwrites it.
        CasinoFavouritesStore.favourites[sectionId] = (result.data ?: false)
    }
}

/**
 * [fetchCasinoGamesPageContinuation] in the form the casino's filter job launches it in; the
 * trailing continuation is the launch's own.
 */
class FetchCasinoGamesPageContinuation(
    private val viewModel: CasinoViewModel,
    private val sectionId: Int,
    private val pageId: Int,
    private val pageNumber: Int,
    private val pageSize: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CasinoViewModel, sectionId: Int, pageId: Int, pageNumber: Int, pageSize: Int, completion: Continuation<*>?) :
        this(viewModel, sectionId, pageId, pageNumber, pageSize)

    override suspend fun invoke(scope: CoroutineScope) =
        fetchCasinoGamesPageContinuation(viewModel, sectionId, pageId, pageNumber, pageSize)
}
