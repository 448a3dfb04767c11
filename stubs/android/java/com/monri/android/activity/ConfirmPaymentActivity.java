// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The provider's payment confirmation screen. Card payments through the provider aren't served
 * here: the screen closes at once as cancelled, and no result is given.
 */
public class ConfirmPaymentActivity extends Activity {

    /** What a confirmation is started with. */
    public static class Request {
    }

    public static Intent createIntent(Context context, Request request) {
        return new Intent(context, ConfirmPaymentActivity.class);
    }

    /** The outcome of a confirmation: none, as the provider isn't served. */
    public static Object parseResponse(int resultCode, Intent intent) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
