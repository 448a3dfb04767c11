// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.sfmcsdk.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;

/** The push module. */
public interface PushModuleInterface extends ModuleInterface {
    PushMessageManager getPushMessageManager();

    RegionMessageManager getRegionMessageManager();

    Identity getModuleIdentity();
}
