package app.platform

import android.app.Application
import app.casino.repository.AccountRepository
import app.casino.repository.PushPreferences
import app.session.SessionProvider
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarketingCloudSync(
    val application: Application,
    val accountRepository: AccountRepository,
    val sessionProvider: SessionProvider,
) {
    /** The settings the push registration is configured with: this helper's [preferences]. */
    val settings: MarketingCloudSync get() = this

    /** The device's push preferences. */
    val preferences: Any get() = PushPreferences(application)

    /** The same as [syncMarketingCloud]: registers the signed-in account with the SDK. */
    suspend fun refreshRegistration(retriedTimes: Int) = syncMarketingCloud(retriedTimes)

    /**
     * Each retry is scheduled 500 ms apart, so up to five retries (about 2.5 s) are made before
     * giving up.
     */
    suspend fun syncMarketingCloud(_retriedTimes: Int) {
        if (_retriedTimes >= 5) return
        if(!MarketingCloudSdk.isReady()) {
            // The SDK is not ready yet, try again later
            GlobalScope.launch {
                delay(500)
                syncMarketingCloud(_retriedTimes + 1)
            }
        } else {
            // Without a stored account the profile id is left unset and nothing retries.
            accountRepository.getAccount()?.let {
                SFMCSdk.requestSdk { sdk ->
                    sdk.identity.setProfileId(it.accountId.toString())
                }
            }
        }
    }

}
