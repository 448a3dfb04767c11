// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.view.blink;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An image that blinks; here it only shows its drawable. */
public class BlinkView extends AppCompatImageView {
    public BlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(BlinkView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
