package app.viewmodel

import app.layout.CasinoFavouritesStore
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import be.evvaria.meridianbet.core.wrapper.SuccessState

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
            page = pageNumber,
            count = pageSize,
        )
    )
    // On failure the stored flag stays as it was.
    if (result is SuccessState) {
        // A null flag is stored as false, and a later page for the same section overwrites it.
        CasinoFavouritesStore.favourites[sectionId] = (result.data ?: false)
    }
}
