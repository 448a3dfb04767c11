// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.sdk.getidlib.config.GetIDSDK;
import com.sdk.getidlib.databinding.LayoutErrorScreenBinding;
import com.sdk.getidlib.ui.features.thank_you.ThankYouFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The SDK's verification screen. The verification itself can't be had here: a finished flow shows
 * its last screen, the thanks; with no flow running the screen closes at once.
 */
public class GetIdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GetIDSDK.di == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ThankYouFragment()).commit();
        }
    }

    public static void k(GetIdActivity activity, View view) {
    }

    public static void n(GetIdActivity activity, Function0<Unit> action, LayoutErrorScreenBinding binding, View view) {
    }
}
