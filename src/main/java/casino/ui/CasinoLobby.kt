package casino.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.viewmodel.FavouriteCasinoGamesLoader
import be.evvaria.meridianbet.core.room.model.CasinoGameModel
import casino.content.CasinoContentLambda
import app.casino.launch.FavouriteToggle
import app.casino.model.CasinoEvent
import casino.ui2.CasinoScreen
import viewmodel.CasinoSharedUIViewModel
import androidx.compose.foundation.layout.fillMaxSize
import kotlin.jvm.internal.Ref
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.casino.launch.SendGameEvent
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import casino.ui2.ProvidersLoadCoroutine
import app.util.CasinoSearchHelper
import screen.LoginRoute

/**
 * The casino lobby under the sheet: the search field, then the casino screen (CasinoScreen: the
 * account header, the pages as tabs, the selected page's sections with their games), or in its
 * place the games searched for or those of the picked providers; a signed-in player's favourites
 * above it. Picking a game shows it in the sheet.
 */
@Composable
fun CasinoScreenContent2(
    activity: CasinoActivity,
    isUserLoggedIn: MutableState<Boolean>,
    event: (Any) -> Unit,
    scope: CoroutineScope,
    showGameModal: MutableState<Boolean>,
    showProviders: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
) {
    val navigation = activity.navigationViewModel
    val shared: CasinoSharedUIViewModel = viewModel()
    val page = navigation.casinoPages.value.find { it.casinoPageId == shared.selectedIndex }
    val onGameClick = remember(activity) {
        CasinoContentLambda { game, section ->
            val model = game as CasinoGameModel
            navigation.selectedGame.value = CasinoGameUI(model.id, fromSection = section.id.toString(), visibleKey = model.name.orEmpty())
            // The game the sheet previews, with whether it is among the player's favourites.
            activity.casinoSharedViewModel.previewGame.value =
                CasinoGameUI(model.id, providerOf(model.id), visibleKey = model.name.orEmpty(), favourite = model.favourite)
            showGameModal.value = true
            scope.launch { sheetState.show() }
        }
    }
    // The account header, as the casino's top bar (CasinoScreenLambda kind 0) shows it: signed in
    // when the player's account (loaded here) is there.
    val account = activity.userViewModel.myAccount.observeAsState()
    LaunchedEffect(Unit) { activity.userViewModel.loadUser() }
    val isLoggedIn = (account.value?.state as? SuccessState<*>)?.data != null
    Column(Modifier.fillMaxSize()) {
        // The providers dialog (CasinoProvidersList), which the casino screen's Providers opens;
        // the picked providers' games of the page (ProvidersLoadCoroutine) take the screen's place.
        val openProviders = remember(activity) { {
            activity.casinoGamesViewModel.loadCategory(13)
            navigation.isProvidersDialogVisible.value = true
        } }
        val providerIdsState = remember { mutableStateOf(emptyList<Int>()) }
        providerIdsState.value = navigation.selectedProviderIds.value
        LaunchedEffect(providerIdsState.value, page) {
            if (page != null && providerIdsState.value.isNotEmpty()) {
                ProvidersLoadCoroutine(activity.casinoGamesViewModel, page.casinoPageId, providerIdsState).load()
            }
        }
        val filtered = activity.casinoGamesViewModel.gamesLiveData.observeAsState()
        // The search (as showCasinoContent's search field does it): a typed name asks the server for
        // the matching games, which take the sections' place while the query is not empty.
        val query = remember { mutableStateOf("") }
        val searched = activity.casinoGamesViewModel.searchedGames.observeAsState()
        TextField(query.value, { text ->
            query.value = text
            if (text.isNotEmpty()) activity.casinoGamesViewModel.getSearchedGames(text, -1)
        }, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.search_placeholder_text)) })
        if (query.value.isNotEmpty()) Column(Modifier.verticalScroll(rememberScrollState())) {
            val result = ((searched.value as? LoadingResource)?.state as? SuccessState<*>)?.data as? Map<*, *>
            (result?.get("games") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().forEach { game ->
                TextButton({
                    val id = (game["gameId"] as Number).toInt()
                    navigation.selectedGame.value = CasinoGameUI(id, visibleKey = game["name"].toString())
                    activity.casinoSharedViewModel.previewGame.value = CasinoGameUI(id, (game["casinoProviderId"] as Number).toInt(),
                        visibleKey = game["name"].toString(), favourite = game["favourite"] as? Boolean)
                    showGameModal.value = true
                    scope.launch { sheetState.show() }
                }) { Text(game["name"].toString()) }
            }
        } else if (providerIdsState.value.isNotEmpty()) Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(stringResource(R.string.casino_filtered_games))
            val games = ((filtered.value as? StateWrapper)?.state as? SuccessState<*>)?.data as? List<*>
            games.orEmpty().filterIsInstance<Map<*, *>>().forEach { game ->
                TextButton({
                    val id = (game["gameId"] as Number).toInt()
                    navigation.selectedGame.value = CasinoGameUI(id, visibleKey = game["name"].toString())
                    activity.casinoSharedViewModel.previewGame.value = CasinoGameUI(id, (game["casinoProviderId"] as Number).toInt(),
                        visibleKey = game["name"].toString(), favourite = game["favourite"] as? Boolean)
                    showGameModal.value = true
                    scope.launch { sheetState.show() }
                }) { Text(game["name"].toString()) }
            }
        } else {
            // A signed-in player's favourites section: the stored favourite games, as the heart in
            // a game's sheet (FavouriteToggle) adds and removes them.
            if (isLoggedIn) {
                LaunchedEffect(Unit) { withContext(Dispatchers.IO) { FavouriteCasinoGamesLoader(activity.casinoGamesViewModel).load() } }
                val favourites = remember { activity.casinoGamesViewModel.favouriteCasinoGames(100) }.observeAsState()
                val games = (favourites.value as? List<*>).orEmpty().filterIsInstance<CasinoGameModel>()
                if (games.isNotEmpty()) Text(stringResource(R.string.label_favorite))
                games.forEach { model ->
                    val name = nameOf(model.id)
                    TextButton({
                        navigation.selectedGame.value = CasinoGameUI(model.id, visibleKey = name)
                        activity.casinoSharedViewModel.previewGame.value = CasinoGameUI(model.id, providerOf(model.id), visibleKey = name, favourite = true)
                        showGameModal.value = true
                        scope.launch { sheetState.show() }
                    }) { Text(name) }
                }
            }
            // The casino screen (CasinoScreen): its top bar, the pages as tabs and the selected
            // page's sections and games (CasinoPageContent); a game picked from the page's filtered
            // games goes to the screen's event handler (ResultHandlerLambda).
            val filter = remember(activity) {
                ResultHandlerLambda(event, scope, Ref.ObjectRef<MutableState<Boolean>>().apply { element = showGameModal },
                    Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) }, sheetState)
            }
            CasinoScreen(activity, account, event, onGameClick, filter, shared, openProviders, null)
        }
    }
}

/** The name of game [id], from the casino's games the start fetched (a stored game holds none). */
private fun nameOf(id: Int): String = CasinoSearchHelper.games.filterIsInstance<Map<*, *>>()
    .firstOrNull { (it["gameId"] as? Number)?.toInt() == id }?.get("name")?.toString().orEmpty()

/** The provider of game [id], from the casino's games the start fetched (a stored game holds none). */
private fun providerOf(id: Int): Int = CasinoSearchHelper.games.filterIsInstance<Map<*, *>>()
    .firstOrNull { (it["gameId"] as? Number)?.toInt() == id }?.let { (it["casinoProviderId"] as? Number)?.toInt() } ?: 0

/**
 * The sheet of the game picked in the lobby: its name, for a signed-in player its favourite
 * toggle (FavouriteToggle: ♥ when the game is among the favourites), and the buttons that launch
 * it through SendGameEvent, for real money (a guest is sent to sign in) or for fun.
 */
@Composable
fun CasinoSheetContent(
    showGameModal: MutableState<Boolean>,
    showProviders: MutableState<Boolean>,
    isUserLoggedIn: MutableState<Boolean>,
    activity: CasinoActivity,
    event: (Any) -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    val game = activity.navigationViewModel.selectedGame.value
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(game.visibleKey)
        val account = activity.userViewModel.myAccount.observeAsState()
        val signedIn = (account.value?.state as? SuccessState<*>)?.data != null
        val shared = activity.casinoSharedViewModel
        val launch = shared.previewGame.value.let { CasinoEvent(it.id.toString(), it.id, it.casinoProviderId, it.visibleKey, game.alternativeLaunchType) }
        if (signedIn) {
            val preview = shared.previewGame.value
            val favourite = remember(preview) { mutableStateOf(preview.favourite == true) }
            val casinoEvent = CasinoEvent(preview.id.toString(), preview.id, preview.casinoProviderId, preview.visibleKey, null)
            TextButton({
                FavouriteToggle(activity.casinoGamesViewModel, casinoEvent, shared, if (favourite.value) 1 else 0).invoke()
                favourite.value = preview.favourite == true
            }) { Text((if (favourite.value) "♥ " else "♡ ") + stringResource(R.string.label_favorite)) }
        }
        TextButton({
            showGameModal.value = false
            scope.launch { sheetState.hide() }
            if (signedIn) SendGameEvent(event, launch, null, shared, 0).invoke() else event(LoginRoute.INSTANCE)
        }) { Text(stringResource(R.string.play)) }
        TextButton({
            showGameModal.value = false
            scope.launch { sheetState.hide() }
            SendGameEvent(event, launch, null, shared, 2).invoke()
        }) { Text(stringResource(R.string.play_for_fun)) }
    }
}
