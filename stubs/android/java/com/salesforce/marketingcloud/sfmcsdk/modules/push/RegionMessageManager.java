// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

/** Turns geofence messages on. */
public interface RegionMessageManager {
    boolean enableGeofenceMessaging();
}
