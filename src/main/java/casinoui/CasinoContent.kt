package casinoui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import be.evvaria.meridianbet.casino.CasinoActivity
import casino.ui.CasinoViewModelHost

/**
 * Root content of the casino lobby, set by CasinoActivity: the body of CasinoViewModelHost kind 0,
 * which gets the session view model, starts its refresh and shows the lobby screen in the app
 * theme. The host is a Java composable lambda, so it is invoked with the current composer.
 */
@Composable
fun CasinoContent(activity: CasinoActivity) {
    CasinoViewModelHost(activity, 0).invoke(currentComposer, 0)
}
