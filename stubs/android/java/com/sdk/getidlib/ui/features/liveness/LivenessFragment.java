// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.features.liveness;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.sdk.getidlib.databinding.LayoutLivenessTaskDialogBinding;

/**
 * One of the SDK's verification screens. The SDK isn't served here, so its handlers do nothing.
 */
public class LivenessFragment extends Fragment {
    public static void k(LivenessFragment fragment, View view) {
    }

    public static void j(LivenessFragment fragment, String result) {
    }

    public static void m(LayoutLivenessTaskDialogBinding binding, LivenessFragment fragment) {
    }
}
