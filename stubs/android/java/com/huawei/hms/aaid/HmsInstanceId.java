// Stand-in for Huawei HMS Push Kit (com.huawei.hms:push): not the vendor's code.
package com.huawei.hms.aaid;

import android.content.Context;

/**
 * The device's push token for Huawei push. Only the members the app calls; with no HMS service
 * here, no token is given.
 */
public class HmsInstanceId {

    private HmsInstanceId() {}

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        return null;
    }
}
