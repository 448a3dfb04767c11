package header

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import actions.CasinoHeaderActions
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import casino.ui.CasinoScreenLambda

/**
 * The casino screen's top bar: the account header, signed in when [user] holds the player's
 * account; its taps go to [event].
 */
@Composable
fun CasinoTopBar(
    isSearch: Boolean,
    activity: CasinoActivity,
    event: (Any) -> Unit,
    user: State<*>,
    pages: List<CasinoPageUI>,
    selectedIndex: Int,
    scrollState: ScrollState,
    headerActions: CasinoHeaderActions?,
) {
    // The account header (CasinoScreenLambda kind 0), signed in when the account state holds data.
    CasinoScreenLambda(activity, user, event, 0).Content(null)
}
