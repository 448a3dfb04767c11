/*
 * Implements one callable whose behaviour is chosen by a fixed action id, so a single class serves
 * several activity callbacks. Id 0 compares a loaded account balance with a configured
 * zero-balance limit and may finish the activity with a DEPOSIT_LOW extra. Id 1 shows the
 * session-duration limit dialog after a successful result. Id 2 closes the screen or goes back
 * depending on the loaded URL, and any other id stores the WebView on the activity. Every branch
 * casts the event to a specific type, so pairing an id with the wrong event type throws
 * ClassCastException.
 */
package casino.ui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import com.bumptech.glide.e_2
import app.ui.dialogs.showLimitSessionDurationDialog
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

// Handles the game activity's callbacks, selected by action id.
class CasinoGameEventHandler(private val activity: CasinoGameActivity, private val actionId: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        with(activity) {
            when (actionId) {
                0 -> {
                    val result = (event as LoadingResource).result
                    if (result is SuccessState<*> && result.value != null) {
                        // The check runs only while depositChecked is false and zeroBalanceFlag is
                        // exactly false, so a null flag skips it.
                        if (!depositChecked && zeroBalanceFlag == false) {
                            // Initializes the lazily created view model before the balance check
                            val sessionViewModel = appSessionViewModelLazy.value
                            val accountBalancesModelUI: MyAccountUI? = result.value as MyAccountUI?
                            val currentBalance: Double = accountBalancesModelUI?.balances?.standardBalanceAmount ?: 0.0

                            val config = e_2.h
                            var zeroBalanceLimit: Double

                            val shouldShowDialog: Boolean
                            // Only an explicit false turns the check off. A null config or null
                            // zeroBalanceEvent still compares, with the limit defaulting to 0.0.
                            // Example: a balance of 5.0 against a limit of 10 shows the dialog,
                            // while a missing balance (0.0) against limit 0 does not, because 0.0
                            // < 0.0 is false.
                            if (config?.zeroBalanceEvent == false) {
                                shouldShowDialog = false
                            } else {
                                zeroBalanceLimit = (config?.zeroBalanceLimit?.toDouble()) ?: 0.0
                                shouldShowDialog = currentBalance < zeroBalanceLimit
                            }

                            if (shouldShowDialog) {
                                val intent = Intent()
                                intent.putExtra("DEPOSIT_LOW", "DEPOSIT_LOW")
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                        // This is reset after every successful result, whether or not the balance
                        // check ran.
                        depositChecked = false
                    }
                }
                1 -> {
                    val result = (event as LoadingResource).result
                    if (result is SuccessState<*> && result.value != null)
                        showLimitSessionDurationDialog { CasinoConstantsFactory(1).invoke() }
                }
                2 -> {
                    val url = event as String
                    when (url) {
                        // The configured lobby URL is tried first, then the activity's lobbyUrl.
                        // Either match closes the screen with RESULT_OK and no data.
                        e_2.h?.androidCasinoLobbyURL -> { setResult(Activity.RESULT_OK); finish() }
                        lobbyUrl -> { setResult(Activity.RESULT_OK); finish() }
                        else -> {
                            // Other URLs trigger back navigation only when both the URL and the
                            // prefix are non-empty. The empty-prefix guard stops contains("") from
                            // matching every URL.
                            if (url.isNotEmpty() && gameUrlPrefix.isNotEmpty() &&
                                (url.contains(gameUrlPrefix) || url == exitUrl))
                                onBackPressed()
                        }
                    }
                }
                else -> { webView = event as WebView }
            }
        }
    }
}
