package app.viewmodel

import androidx.lifecycle.LiveDataScope
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/*
 * The liveData blocks of the side menu's lists (SearchResultMapper 0 to 5), each the source its
 * LeftMenuViewModel block builds.
 */

/** The side menu's items: the left menu data (LiveDataSourceBuilder). */
suspend fun LiveDataScope<Any?>.emitSearchResults(viewModel: LeftMenuViewModel) {
    LiveDataSourceBuilder(viewModel)(this)
}

/** The default navigation tabs (FetchLiveBlock). */
suspend fun LiveDataScope<Any?>.emitSearchHistory(viewModel: LeftMenuViewModel) {
    with(FetchLiveBlock(viewModel)) { invoke() }
}

/** The sports menu: the account's navigation records (RegionsSource). */
suspend fun LiveDataScope<LoadingResource>.emitSportsMenu(viewModel: LeftMenuViewModel) {
    RegionsSource(viewModel).load(this)
}

/** The leagues menu: the navigation tabs (FetchLiveBlock). */
suspend fun LiveDataScope<Any?>.emitLeaguesMenu(viewModel: LeftMenuViewModel) {
    with(FetchLiveBlock(viewModel)) { invoke() }
}

/** Whether the favourite leagues show: the user's observed flag (SourceLiveDataCoroutine). */
suspend fun LiveDataScope<Boolean>.emitFavouriteLeagues(viewModel: LeftMenuViewModel) {
    SourceLiveDataCoroutine(viewModel)(this)
}

/** The favourites of the side menu: the left menu data (LiveDataSourceBuilder). */
suspend fun LiveDataScope<Any?>.emitPopularSearches(viewModel: LeftMenuViewModel) {
    LiveDataSourceBuilder(viewModel)(this)
}
