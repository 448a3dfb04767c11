// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** The views of one of the SDK's layouts. */
public final class LayoutErrorScreenBinding implements ViewBinding {
    private final View rootView;

    public LayoutErrorScreenBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
