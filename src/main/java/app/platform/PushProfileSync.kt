/*
 * Once the push module is ready, enables push and aligns the SDK profile id with the account id.
 */
package app.platform

import be.evvaria.meridianbet.core.room.model.MyAccountModel
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class PushProfileSync(private val account: MyAccountModel, private val sdk: SFMCSdk): PushModuleReadyListener {
    override fun ready(module: PushModuleInterface) {
        module.pushMessageManager.enablePush()
        val profileId = module.moduleIdentity.profileId
        // Compares the string form of accountId and calls setProfileId only on a mismatch.
        if (profileId != account.accountId.toString()) {
            sdk.identity.setProfileId(account.accountId.toString())
        }
    }
}
