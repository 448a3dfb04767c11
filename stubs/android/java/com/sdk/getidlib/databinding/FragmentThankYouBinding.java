// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.databinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the SDK's thank-you screen. The SDK's layout isn't served here, so the views are
 * built in code: title, subtitle and the continue button, one under the other.
 */
public final class FragmentThankYouBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView pageTitleView;
    public final TextView pageSubTitleView;
    public final Button buttonContinue;

    private FragmentThankYouBinding(LinearLayout rootLayout, TextView pageTitleView,
            TextView pageSubTitleView, Button buttonContinue) {
        this.rootLayout = rootLayout;
        this.pageTitleView = pageTitleView;
        this.pageSubTitleView = pageSubTitleView;
        this.buttonContinue = buttonContinue;
    }

    public static FragmentThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The screen tints its background, so the root needs one.
        root.setBackground(new ColorDrawable(0xFFFFFFFF));
        TextView title = new TextView(context);
        TextView subtitle = new TextView(context);
        Button button = new Button(context);
        root.addView(title);
        root.addView(subtitle);
        root.addView(button);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentThankYouBinding(root, title, subtitle, button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
