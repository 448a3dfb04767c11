package casino.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import screen.LaunchGameByIdEvent
import screen.SectionTypeEvent

/**
 * The casino lobby under the sheet: the casino's pages as tabs ([event] gets the page picked) and
 * the games of the page shown; picking a game shows it in the sheet.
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
    val pageIndex = navigation.pageIndex.value
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            navigation.casinoPages.value.forEachIndexed { index, page ->
                TextButton({
                    navigation.pageIndex.value = index
                    event(SectionTypeEvent(page.internalUrl))
                }) { Text(page.title) }
            }
        }
        LazyColumn {
            items(activity.casinoGamesViewModel.getItemsFor(pageIndex).filterIsInstance<CasinoGameUI>()) { game ->
                Text(
                    game.visibleKey,
                    Modifier.fillMaxWidth().clickable {
                        navigation.selectedGame.value = game
                        showGameModal.value = true
                        scope.launch { sheetState.show() }
                    }.padding(12.dp)
                )
            }
        }
    }
}

/** The sheet of the game picked in the lobby: its name and a button that launches it. */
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
        TextButton({
            showGameModal.value = false
            scope.launch { sheetState.hide() }
            event(LaunchGameByIdEvent(game.id, game.visibleKey))
        }) { Text(stringResource(R.string.play)) }
    }
}
