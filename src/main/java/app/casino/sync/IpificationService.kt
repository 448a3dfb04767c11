package app.casino.sync

import android.app.Application
import android.net.Uri
import com.ipification.mobile.sdk.android.IPConfiguration
import config.AppState

/**
 * What the operator sign-in (IPification) checks need: the [application] they run in. The SDK's
 * client id and redirect URI are the app's own (its built-in configuration), the same ones the
 * code exchange sends.
 */
class IpificationService(val application: Application) {
    init {
        IPConfiguration.getInstance().run {
            clientId = AppState.meridianConfig?.ipifClientId ?: ""
            redirectUri = AppState.meridianConfig?.ipifRedirectUri?.let { Uri.parse(it) }
        }
    }
}
