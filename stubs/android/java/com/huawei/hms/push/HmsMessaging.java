// Stand-in for Huawei HMS Push Kit (com.huawei.hms:push): not the vendor's code.
package com.huawei.hms.push;

import android.content.Context;

/**
 * Topic subscriptions for Huawei push. Only the members the app calls; with no HMS service here,
 * subscribing and unsubscribing do nothing.
 */
public class HmsMessaging {

    private static HmsMessaging instance;

    private HmsMessaging() {}

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void subscribe(String topic) {}

    public void unsubscribe(String topic) {}
}
