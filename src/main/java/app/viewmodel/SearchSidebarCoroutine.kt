/*
 * Runs a debounced sidebar search whose states all go into the view model's errorState. Because
 * delay is cancellable, a job cancelled during the wait posts nothing. Short queries post an empty
 * SearchUI. Longer ones post a loading state, then the use case's result.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.SearchUI
import be.evvaria.meridianbet.core.usecase.model.SearchSidebarValue
import kotlinx.coroutines.delay

class SearchSidebarCoroutine(
    private val parentId: Long?,
    private val query: String,
    private val viewModel: LeftMenuViewModel
) {

    suspend operator fun invoke() {
        // wait for the user to stop typing before searching
        delay(700)

        val result = viewModel.errorState
        // Example: "ab" (length 2) posts an empty SearchUI and never calls the use case, while
        // "abc" starts the search.
        if (query.length < 3) {
            result.postValue(LoadingResource(SuccessState(SearchUI())))
            return
        }
        result.postValue(LoadingResource(SuccessState(null, loading = true)))

        viewModel.searchSidebarUseCase(
            SearchSidebarValue(
                query = query,
                parentId = parentId,
                searchType = query,
                searchCallback = SearchResultMapper(viewModel, 6)
            )
        ).postResult(result)
    }
}
