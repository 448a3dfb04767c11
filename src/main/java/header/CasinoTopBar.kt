package header

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import actions.CasinoHeaderActions
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import components.AccountHeader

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
    val isLoggedIn = ((user.value as? StateWrapper)?.state as? SuccessState<*>)?.data is MyAccountUI
    AccountHeader.content(activity, activity.navigationViewModel, isLoggedIn, event)
}
