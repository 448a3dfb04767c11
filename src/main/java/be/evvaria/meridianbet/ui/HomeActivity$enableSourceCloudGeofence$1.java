package be.evvaria.meridianbet.ui;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

/**
 * What HomeActivity.enableSourceCloudGeofence asks of the marketing SDK once it is ready
 * (HomeActivityReadyListener forwards both callbacks here): the ready SDK is asked for its push
 * module, and the ready push module turns geofence messaging on.
 */
public final class HomeActivity$enableSourceCloudGeofence$1 {
    private HomeActivity$enableSourceCloudGeofence$1() {
    }

    public static void onSdkReady(SFMCSdk sdk) {
        sdk.mp(new HomeActivityReadyListener());
    }

    public static void onPushModuleReady(PushModuleInterface pushModule) {
        pushModule.getRegionMessageManager().enableGeofenceMessaging();
    }
}
