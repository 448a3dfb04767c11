// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The SDK's text field for card data: a plain EditText here. */
public class MonriEditText extends EditText {

    public MonriEditText(Context context) {
        super(context);
    }

    public MonriEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
