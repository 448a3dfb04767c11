/*
 * Implements both SFMCSdk ready callbacks and forwards each object it receives to the matching
 * static method of HomeActivity$enableSourceCloudGeofence$1. It holds no state, so one instance
 * can serve both registrations.
 */
package be.evvaria.meridianbet.ui;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

public final class HomeActivityReadyListener implements SFMCSdkReadyListener, PushModuleReadyListener {
    @Override
    public void ready(PushModuleInterface pushModuleInterface) {
        HomeActivity$enableSourceCloudGeofence$1.onPushModuleReady(pushModuleInterface);
    }

    @Override
    public void ready(SFMCSdk sfmcSdk) {
        HomeActivity$enableSourceCloudGeofence$1.onSdkReady(sfmcSdk);
    }
}
