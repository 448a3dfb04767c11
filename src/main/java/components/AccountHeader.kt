/*
 * The buttons only pass a route object to onEvent, and the caller does the navigation. For a
 * signed-in player, the account is read from the activity's user view model as Compose state, so
 * the label updates when myAccount emits.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.viewmodel.CasinoNavigationViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import casino.ui.observeAsState
import screen.LoginRoute
import screen.ProfileRoute
import screen.SignupRoute

/**
 * The casino's account header: for a guest, Log in ([LoginRoute]) and Register ([SignupRoute]);
 * for a signed-in player, the player's name and balance, which open the profile ([ProfileRoute]).
 */
object AccountHeader {
    @Composable
    fun content(activity: CasinoActivity, navigationViewModel: CasinoNavigationViewModel, isUserLoggedIn: Boolean, onEvent: (Any) -> Unit) {
        Row(Modifier.fillMaxWidth()) {
            if (isUserLoggedIn) {
                // Each safe cast yields null rather than throwing. This happens while the state is
                // not a SuccessState or its data is not a MyAccountUI, and the label then stays
                // empty.
                val account = (activity.userViewModel.myAccount.observeAsState().value?.state as? SuccessState<*>)?.data as? MyAccountUI
                TextButton({ onEvent(ProfileRoute.INSTANCE) }) {
                    // Whichever part is null is skipped and the rest are joined with two spaces.
                    // For example, first name Ana with balance 12.50 gives "Ana  12.50", and a
                    // missing balance gives just "Ana". The balance shown depends on
                    // isBalanceHidden.
                    Text(listOfNotNull(account?.firstName, account?.balances?.getDisplayBalance(account.isBalanceHidden)?.toString()).joinToString("  "))
                }
            } else {
                // Guest labels come from string resources, so they follow the device language.
                TextButton({ onEvent(LoginRoute.INSTANCE) }) { Text(stringResource(R.string.button_login)) }
                TextButton({ onEvent(SignupRoute.INSTANCE) }) { Text(stringResource(R.string.button_register)) }
            }
        }
    }
}
