/*
 * Builds the game screen by reading header visibility and titles from the activity and passing
 * them, with four callbacks, to GameWebView. Each callback is remembered against the activity (and
 * view model), so recomposition reuses the same instances. URL loads and WebView creation both go
 * to CasinoGameEventHandler, selected by action ids 2 and 3.
 */
package casino.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import be.evvaria.meridianbet.casino.CasinoGameActivity
import gameview.GameWebView
import app.viewmodel.CasinoViewModel

@Composable
fun CasinoGameContent(activity: CasinoGameActivity, gamesViewModel: CasinoViewModel, paddingValues: PaddingValues) {
    // Bottom navigation-bar insets are added on top of the padding the caller supplies.
    val modifier = Modifier.padding(paddingValues).navigationBarsPadding()
    val showHeader = activity.showHeader
    val gameTitle = activity.gameTitle
    val subtitle = activity.subtitle
    val navigateBack = remember(activity) { { activity.onBackPressed() } }
    val onAction = remember(gamesViewModel, activity) { CasinoGameCallback(0, gamesViewModel, activity) }
    val onUrlLoad = remember(activity) { CasinoGameEventHandler(activity, 2) }
    val onWebViewCreated = remember(activity) { CasinoGameEventHandler(activity, 3) }
    GameWebView(
        modifier, showHeader,
        gameTitle, subtitle, navigateBack, onAction,
        onUrlLoad, onWebViewCreated, null
    )
}
