package com.evdenor.manager;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import log.Logger2;

/**
 * Asks the user for the permissions named in the "permission" extra, then closes; the SDK starts
 * it from a context that may not be an activity.
 */
public class PIOPermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permission");
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < 23) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.v(2, "PIOPA oRPR permissions answered: " + permissions.length);
        finish();
    }
}
