/*
 * Builds the casino home screen in Jetpack Compose. showCasinoScreen works out the login state,
 * collects the view-model state and starts the loading effects, then passes everything to
 * showCasinoContent as values and callbacks. showCasinoContent holds the local search text and
 * selected category. It shows one of several modes under a search bar: lucky games, a loading
 * shimmer, an empty-search message, or search results with category tabs. With no search text it
 * shows the casino sections instead. Recently played games follow every mode except lucky mode.
 */
@file:JvmName("CasinoScreen")

package app.casino.ui2

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import casino.ui.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.casino.core.CasinoSectionsViewModel
import app.viewmodel.CasinoViewModel
import app.viewmodel.CasinoViewModel2
import app.casino.games.LuckyGamesList
import app.casino.games.RecentlyPlayedGames
import app.casino.handler.DisposableHandler
import app.casino.loading.GamesShimmerList
import app.casino.placeholder.placeholderGames
import app.casino.theme.CasinoTypography
import app.casino.util.toArrayList
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.SearchCasinoCategoryUI
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Counts the user as logged in only when the state is a SuccessState with non-null data, so a null
 * wrapper, any other state, or a success with null data gives false. It also re-runs the
 * recently-played load whenever that flag changes.
 */
@Composable
fun showCasinoScreen(
    activity: CasinoActivity,
    disposableHandler: DisposableHandler?,
    event: (Any) -> Unit,
    casinoSharedUIViewModel: CasinoViewModel2,
    user: State<StateWrapper?>,
    casinoViewModel: CasinoViewModel = viewModel(),
    loggedInSectionsViewModel: CasinoSectionsViewModel = viewModel()
) {
    val isUserLoggedIn: Boolean = if (user.value?.state is SuccessState<*>) {
        (user.value?.state as SuccessState<MyAccountUI?>).data != null
    } else {
        false
    }
    val scrollState = rememberScrollState(0)
    val recentPlay = casinoViewModel.recentlyPlayed.value
    val newSearch = casinoViewModel.searchedGames.observeAsState()
    val searchResponse = casinoViewModel.searchResponse.observeAsState()
    val sections = loggedInSectionsViewModel.sections.value

    // Keyed on the login flag, so recently played games load on first composition and again on
    // each login or logout.
    LaunchedEffect(isUserLoggedIn) {
        casinoViewModel.getRecentlyPlayedGames()
    }
    // Keyed on Unit, so sections and lucky games are requested once each time this screen enters
    // the composition, not on every recomposition.
    LaunchedEffect(Unit) {
        loggedInSectionsViewModel.getSections()
        casinoViewModel.getLuckyGames()
    }
    // On leaving the composition, the search results in the view model are cleared and the
    // activity's focused view loses focus, so a later visit starts without an old query.
    DisposableEffect(Unit) {
        onDispose {
            casinoViewModel.clearSearch()
            activity.currentFocus?.clearFocus()
        }
    }
    // This launch sits in the composable body rather than in an effect, so it starts in the shared
    // view model's scope on the IO dispatcher each time this function recomposes. The view model's
    // scope owns the job, not this composable.
    casinoSharedUIViewModel.viewModelScope.launch(Dispatchers.IO) {
        casinoSharedUIViewModel.refreshFavourites()
    }

    // Fetching and searching are passed down as lambdas, so showCasinoContent reaches these two
    // casinoViewModel calls only through its parameters.
    showCasinoContent(
        activity,
        disposableHandler,
        event,
        scrollState,
        recentPlay,
        newSearch,
        searchResponse,
        { casinoViewModel.fetchGames(it) },
        { query, categoryId -> casinoViewModel.getSearchedGames(query, categoryId) },
        casinoSharedUIViewModel,
        isUserLoggedIn,
        sections
    )
}

/**
 * Renders one of the screen's modes from the given state plus two remembered locals, the search
 * text and the selected category. Here -1 means no category has been chosen.
 */
@Composable
fun showCasinoContent(
    activity: CasinoActivity,
    disposableHandler: DisposableHandler?,
    event: (Any) -> Unit,
    scrollState: ScrollState,
    recentlyPlayedGames: List<CasinoGameUI>,
    searchedGames: State<StateWrapper?>,
    searchResponse: State<StateWrapper?>,
    fetchGames: (String) -> Unit,
    getSearchedGames: (String, Int) -> Unit,
    casinoSharedUIViewModel: CasinoViewModel2,
    isUserLoggedIn: Boolean,
    sections: List<Any>,
    casinoViewModel: CasinoViewModel = viewModel()
) {
    val translator: (Int) -> String = { activity.getString(it) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val searchQuery = casinoSharedUIViewModel.searchQuery.value
    val isRefreshing: Boolean = casinoSharedUIViewModel.isRefreshing.value
    Log.e("LOADING", "SEARCH LOADING - $isRefreshing")

    // -1 is passed unchanged to getSearchedGames when typing, and is swapped for
    // SearchCasinoCategoryUI.DEFAULT_CATEGORY_ID only when highlighting a tab.
    val selectedCategoryId = remember { mutableStateOf(-1) }
    val searchText = remember { mutableStateOf("") }

    // Recomputed on every composition. A non-success state gives an empty list, while a success
    // with null data gives null, and null fails the isEmpty() == true checks below.
    val categories: State<List<SearchCasinoCategoryUI>?> = rememberUpdatedState(
        if (searchResponse.value?.state is SuccessState<*>) {
            (searchResponse.value?.state as SuccessState<List<SearchCasinoCategoryUI>>).data
        } else {
            emptyList()
        }
    )
    Log.e("SEARCH RESPONSE ", "${categories.value}" + " $isRefreshing")

    val gamesList: State<List<CasinoGameUI>?> = rememberUpdatedState(
        if (searchedGames.value?.state is SuccessState<*>) {
            (searchedGames.value?.state as SuccessState<List<CasinoGameUI>>).data
        } else {
            emptyList()
        }
    )

    val showLucky = remember { mutableStateOf(false) }
    var luckyGames: List<CasinoGameUI> = emptyList()
    // The remembered holder keeps the object first read from casinoViewModel.luckyGames. The game
    // list is read through its inner value on each composition, and anything but a success, or a
    // null list, leaves luckyGames empty.
    val luckyGamesData = remember { mutableStateOf(casinoViewModel.luckyGames) }
    if (luckyGamesData.value.value?.state is SuccessState<*>) {
        luckyGames = (luckyGamesData.value.value?.state as SuccessState<List<CasinoGameUI>>).data ?: emptyList()
    }

    // The background image fills the box, and the scrolling column is drawn over it with a
    // half-transparent black layer.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.casino_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.5f))
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .clickable { activity.currentFocus?.clearFocus() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ExploreHeader(translator(R.string.label_explore), event)
            SportsSearch(
                translator(R.string.search_placeholder_text),
                { text ->
                    searchText.value = text
                    // Empty text resets the category to -1 and calls fetchGames with the empty
                    // string instead of searching. Any other text searches within the current
                    // category.
                    casinoSharedUIViewModel.updateSearchQuery(text)
                    if (text.isEmpty()) {
                        selectedCategoryId.value = -1
                        fetchGames(text)
                    } else {
                        getSearchedGames(text, selectedCategoryId.value)
                    }
                },
                { showLucky.value = !showLucky.value },
                showLucky.value
            )
            // Lucky mode replaces everything else below the search bar, including sections and
            // recently played games.
            if (showLucky.value) {
                if (luckyGames.isNotEmpty()) {
                    Text(
                        text = translator(R.string.im_feeling_lucky_label).uppercase(Locale.ROOT),
                        modifier = Modifier.padding(vertical = 25.dp),
                        style = CasinoTypography.titleBold
                    )
                }
                // The second click callback forwards the event only for a logged-in user, while
                // the first and third always forward it.
                if (luckyGames.isNotEmpty()) {
                    LuckyGamesList(
                        luckyGames,
                        { event(it) },
                        { if (isUserLoggedIn) event(it) },
                        { event(it) },
                        isUserLoggedIn,
                        null,
                        null
                    )
                }
            } else {
                // While refreshing, placeholder games replace the search results and sections, but
                // recently played games below still render.
                if (isRefreshing) {
                    GamesShimmerList(placeholderGames.toArrayList(), { }, false)
                } else {
                    // The empty-result message needs non-empty search text and both lists present
                    // and empty. For example, typing "abc" with zero games and zero categories
                    // shows it, but a null games list does not.
                    if (searchText.value.isNotEmpty() && gamesList.value?.isEmpty() == true &&
                        categories.value?.isEmpty() == true
                    ) {
                        EmptySearchResult(searchText.value, translator, Modifier.background(Color.Transparent))
                    } else {
                        // Tabs appear only for a non-empty search that returned at least one
                        // category.
                        if (!categories.value.isNullOrEmpty() && searchText.value.isNotEmpty()) {
                            SearchCategoryTabs(
                                categories.value ?: emptyList(),
                                if (selectedCategoryId.value == -1) {
                                    SearchCasinoCategoryUI.DEFAULT_CATEGORY_ID
                                } else {
                                    selectedCategoryId.value
                                },
                                { categoryId: Int ->
                                    activity.currentFocus?.clearFocus()
                                    // Choosing a tab stores the category and repeats the search
                                    // for the current text in that category.
                                    selectedCategoryId.value = categoryId
                                    getSearchedGames(searchText.value, categoryId)
                                },
                                translator
                            )
                        }
                        val games = gamesList.value
                        if (games != null) {
                            if (games.isNotEmpty() && searchText.value.isNotEmpty()) {
                                SearchedGamesList(games.toArrayList(), { disposableHandler?.onGameClick(it) })
                                // A full page of 52 results means more may be available
                                if (games.size % 52 == 0) {
                                    // For example, 52 or 104 games leave remainder 0 and show the
                                    // button, while 60 games leave 8 and hide it. Zero games never
                                    // reach here because of the isNotEmpty check.
                                    Spacer(modifier = Modifier.height(40.dp))
                                    // Load more calls the same search with the unchanged text and
                                    // category, and the view model decides what it returns.
                                    LoadMoreButton(
                                        Modifier,
                                        { getSearchedGames(searchText.value, selectedCategoryId.value) }
                                    )
                                }
                            }
                        }
                        // Sections appear only while the search text is empty, so any search text
                        // hides them.
                        if (searchText.value.isEmpty()) {
                            CasinoSections({ disposableHandler?.onSectionClick(it) }, sections)
                        }
                    }
                }
                if (recentlyPlayedGames.isNotEmpty()) {
                    // Only the title depends on the list being non-empty. RecentlyPlayedGames is
                    // called even with an empty list.
                    SectionTitle(translator(R.string.recently_played))
                }
                RecentlyPlayedGames(
                    recentlyPlayedGames.toArrayList(),
                    { disposableHandler?.onGameClick(it) },
                    { },
                    casinoSharedUIViewModel,
                    isUserLoggedIn
                )
                // Leaves fixed space after the last item at the end of the scroll.
                Spacer(modifier = Modifier.height(70.dp))
            }
        }
    }
}
