package casinopage

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import be.evvaria.meridianbet.casino.CasinoActivity
import casino.ui.ResultHandlerLambda
import casinoui.CasinoContent
import navigation.CasinoNavigator
import viewmodel.CasinoSharedUIViewModel

/**
 * Hosts the casino lobby of [activity] (which holds the user state, the event handler and the
 * view models the lobby reads). With a [navigator], the back key goes back in it. [page] names the
 * page shown; the last three parameters are the lobby's optional action sets (null: its own).
 */
@Composable
fun CasinoPageHost(
    activity: CasinoActivity,
    page: String,
    user: State<*>,
    resultHandler: ResultHandlerLambda?,
    event: (Any) -> Unit,
    openProviderDialog: () -> Unit,
    casinoSharedUIViewModel: CasinoSharedUIViewModel,
    navigator: CasinoNavigator?,
    gameActions: Any?,
    pageActions: Any?,
    headerActions: Any?,
) {
    BackHandler(navigator != null) { navigator?.popBackStack() }
    CasinoContent(activity)
}
