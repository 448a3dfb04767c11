// Stand-in for the SegmentedButton library: not the vendor's code.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** One button of a {@link SegmentedButtonGroup}. */
public class SegmentedButton extends View {

    public SegmentedButton(Context context) {
        super(context);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
