// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.activity;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.sdk.getidlib.databinding.LayoutErrorScreenBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The SDK's verification screen. The SDK isn't served here: the screen closes at once.
 */
public class GetIdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static void k(GetIdActivity activity, View view) {
    }

    public static void n(GetIdActivity activity, Function0<Unit> action, LayoutErrorScreenBinding binding, View view) {
    }
}
