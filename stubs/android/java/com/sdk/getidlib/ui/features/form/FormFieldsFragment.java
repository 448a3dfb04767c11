// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.features.form;

import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * One of the SDK's verification screens. The SDK isn't served here, so its handlers do nothing.
 */
public class FormFieldsFragment extends Fragment {
    public static void k(FormFieldsFragment fragment, View view) {
    }

    public static void l(FormFieldsFragment fragment, View view, boolean hasFocus) {
    }
}
