/*
 * Maps an index to a left-menu action: indexes 0 to 5 each build a fresh liveData that emits one
 * menu source, and any other index posts the given SearchUI to searchResult.
 */
package app.viewmodel

import androidx.lifecycle.liveData
import app.state.ResultEvent
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.SearchUI

// One mapper for several left menu sources, picked by index.
class SearchResultMapper(private val viewModel: LeftMenuViewModel, private val index: Int) : (Any?) -> Any? {
   override fun invoke(value: Any?): Any? {
      return when (index) {
         0 -> liveData { emitSearchResults(viewModel) }
         1 -> liveData { emitSearchHistory(viewModel) }
         2 -> liveData { emitSportsMenu(viewModel) }
         3 -> liveData { emitLeaguesMenu(viewModel) }
         4 -> liveData { emitFavouriteLeagues(viewModel) }
         5 -> liveData { emitPopularSearches(viewModel) }
         else -> {
            // The value must be a SearchUI here; null or any other type throws.
            val searchUI = value as SearchUI
            viewModel.searchResult.postValue(ResultEvent(SuccessState(searchUI)))
            Unit
         }
      }
   }
}
