// Stand-in for Huawei HMS Base (com.huawei.hms:base): not the vendor's code.
package com.huawei.hms.api;

import android.content.Context;

/**
 * Whether Huawei Mobile Services are on the device. Only the members the app calls; with no HMS
 * here, they are always reported missing (1, SERVICE_MISSING; 0 would mean available).
 */
public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
