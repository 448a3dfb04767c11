/*
 * An EditText with two helpers: one sets the background from a drawable resource id, the other
 * sets the hint from a string.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.DrawableRes

class SharedCustomEditText(context: Context?, attrs: AttributeSet?) :
    EditText(context, attrs) {
    fun setBackground(@DrawableRes drawable: Int) {
        background = context.getDrawable(drawable)
    }

    fun setHintText(hintText: String) {
        hint = hintText
    }
}
