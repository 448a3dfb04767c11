/*
 * A ConstraintLayout that logs every touch event reaching it and calls touchCallback before normal
 * dispatch to its children. This covers down, move and up alike, and the callback cannot consume
 * or change the event.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.TouchCallback

class TouchableConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    var touchCallback: TouchCallback? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Log.e("dispatchTouchEvent", "dispatchTouchEvent")
        touchCallback?.invoke()
        return super.dispatchTouchEvent(event)
    }
}
