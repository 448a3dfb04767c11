/*
 * A ConstraintLayout that inflates the progress layout into itself during construction, so it
 * needs no bind call.
 */
package be.evvaria.meridianbet.shared.ui.view.progress

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R

class Progress(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.progress, this)
    }
}
