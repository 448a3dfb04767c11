package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import be.evvaria.meridianbet.shared.ui.view.widget.mybets.MyBetsExpandedView

/**
 * The views of item_ticket (one row of the tickets list), found by the adapter that inflated it:
 * the collapsed, temporary and expanded groups, the texts of the row, its items list and the
 * expanded view.
 */
class TicketItemBinding(
    private val rootView: ConstraintLayout,
    val collapsedGroup: Group,
    val temporaryGroup: Group,
    val expandedGroup: Group,
    val arrowIcon: ImageView,
    val container: ConstraintLayout,
    val progressBar: ProgressBar,
    val itemsRecycler: RecyclerView,
    val cashOutText: TextView,
    val dateText: TextView,
    val payoutLabel: TextView,
    val amountText: TextView,
    val statusText: TextView,
    val ticketNumberText: TextView,
    val ticketCodeText: TextView,
    val timeText: TextView,
    val expandedView: MyBetsExpandedView,
    val clickArea: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
