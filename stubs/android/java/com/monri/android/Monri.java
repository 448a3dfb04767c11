// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android;

import android.content.Context;

/**
 * The SDK's entry point. Card payments through the provider aren't served here: every
 * confirmation fails at once with an UnsupportedOperationException.
 */
public class Monri {
    private final MonriApi monriApi = (params, callback) ->
            callback.onError(new UnsupportedOperationException("The card payment provider is not served"));

    public Monri(Context context) {
    }

    public MonriApi getMonriApi() {
        return monriApi;
    }
}
