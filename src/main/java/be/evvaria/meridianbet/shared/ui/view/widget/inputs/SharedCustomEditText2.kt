/*
 * An EditText that switches among three fixed backgrounds from the common resources (focused,
 * unfocused and error) or any drawable by id. refreshBackground picks focused or unfocused from
 * the current focus and never restores the error style, so an error has to be set again after it.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.DrawableRes
import be.evvaria.meridianbet.common.R as AppResources

class SharedCustomEditText2(context: Context?, attrs: AttributeSet?) :
    EditText(context, attrs) {

    fun refreshBackground() {
        if (hasFocus()) setFocusedBackground()
        else setUnfocusedBackground()
    }

    fun setFocusedBackground() {
        background = context.getDrawable(AppResources.drawable.background_edit_text_focused)
    }

    fun setUnfocusedBackground() {
        background = context.getDrawable(AppResources.drawable.background_edit_text_unfocused)
    }

    fun setErrorBackground() {
        background = context.getDrawable(AppResources.drawable.payment_row_red)
    }

    fun setBackground(@DrawableRes drawable: Int) {
        background = context.getDrawable(drawable)
    }

    fun setHintText(hintText: String) {
        hint = hintText
    }
}
