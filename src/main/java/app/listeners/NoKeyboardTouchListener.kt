/*
 * Lets an EditText react to touches, such as moving the cursor, without opening the soft keyboard,
 * by blanking its input type for the span of one touch dispatch.
 */
package app.listeners

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Prosleđuje dodir polju za unos bez otvaranja sistemske tastature.
 */
class NoKeyboardTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val editText = view as EditText
        // run returns the original type through also, and the field is then set to TYPE_NULL.
        val inputType = editText.run { inputType.also { inputType = InputType.TYPE_NULL } }
        editText.apply {
            onTouchEvent(event)
            setInputType(inputType)
        }
        // Returning true consumes the event, so the view's own onTouchEvent is not run a second
        // time.
        return true
    }
}
