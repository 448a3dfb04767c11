package be.evvaria.meridianbet.shared.ui.view.widget.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The copy of a ticket that is drawn into the image the user shares. [expanded] tells whether
 * its items are shown.
 */
class TicketExpandedViewForShare @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    var expanded: Boolean = false

    /** The view drawn into the shared image: the whole ticket. */
    val viewForShare: View
        get() = this
}
