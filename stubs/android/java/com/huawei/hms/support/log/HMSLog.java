// Stand-in for Huawei HMS Core's log (com.huawei.hms:base): not the vendor's code.
package com.huawei.hms.support.log;

import android.util.Log;

/**
 * The HMS log: info and error lines with a tag, written to the Android log.
 */
public final class HMSLog {

    private HMSLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
