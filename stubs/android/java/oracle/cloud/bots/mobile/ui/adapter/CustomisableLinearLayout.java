// Stand-in for the Oracle Digital Assistant client SDK's form layout: not the vendor's code.
package oracle.cloud.bots.mobile.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The vertical layout that holds a form's fields. */
public class CustomisableLinearLayout extends LinearLayout {
    public CustomisableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
