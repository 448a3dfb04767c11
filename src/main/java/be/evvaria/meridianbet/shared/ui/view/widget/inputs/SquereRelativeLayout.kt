/*
 * A RelativeLayout kept square. It measures once normally, then measures again with its height
 * fixed exactly to the width it got, so children are laid out in the final square.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquereRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));
    }
}
