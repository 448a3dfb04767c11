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

    /**
     * Gives the form the bubble's white rounded background: every corner rounded by radius (px)
     * when the form closes the bubble, only the top ones when the footer follows below it.
     */
    public void applyBubbleShape(int radius, boolean closesBubble) {
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setColor(android.graphics.Color.WHITE);
        float bottom = closesBubble ? radius : 0f;
        shape.setCornerRadii(new float[] {radius, radius, radius, radius, bottom, bottom, bottom, bottom});
        setBackground(shape);
    }
}
