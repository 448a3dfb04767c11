// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.im.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's instant-message verification screen. The SDK isn't served here: the screen closes at
 * once, and no verification result is given.
 */
public class IMVerificationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
