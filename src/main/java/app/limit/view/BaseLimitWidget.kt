package app.limit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionUI

/**
 * A row of a limit list (a header or an editable limit): it shows one [LimitTransactionUI] and
 * reports its events to the list.
 */
abstract class BaseLimitWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /** The row's amount input. */
    abstract fun getInput(): EditText

    /** Shows [ui]; a row ignores the item types it doesn't show. */
    abstract fun bind(ui: LimitTransactionUI)

    /** Where the row sends its events. */
    abstract fun setListener(event: (WidgetEvent) -> Unit)
}
