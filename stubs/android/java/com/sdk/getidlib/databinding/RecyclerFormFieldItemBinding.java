// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

/** The views of one row of the SDK's form: a boolean field's box and its check mark. */
public final class RecyclerFormFieldItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBooleanField;
    public final ImageView ivBooleanFieldMark;

    public RecyclerFormFieldItemBinding(View rootView, ImageView ivBooleanField, ImageView ivBooleanFieldMark) {
        this.rootView = rootView;
        this.ivBooleanField = ivBooleanField;
        this.ivBooleanFieldMark = ivBooleanFieldMark;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
