package app.bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketAcceptDeclineWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketAmountWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDetailsWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDialogWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketMessageWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketNotificationWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketProgressWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketStakeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketTabsWidget

/**
 * The views of the bet slip fragment: the mode [tabs], the rows in [itemsList], the system
 * combinations and their stakes, the [details] with the payment buttons, the ticket [keyboard],
 * and the panels shown over the slip (dialog, accept/decline, message, progress).
 */
class FragmentTicketBinding(
    private val rootView: ConstraintLayout,
    val tabs: TicketTabsWidget,
    val itemsList: RecyclerView,
    val combinationsList: RecyclerView,
    val combinationStake: TicketStakeWidget,
    val totalStake: TicketStakeWidget,
    val systemButton: View,
    val details: TicketDetailsWidget,
    val bonusIndicator: View,
    val bonusGroup: Group,
    val label: TextView,
    val amount: TicketAmountWidget,
    val widgetNotification: TicketNotificationWidget,
    val acceptDecline: TicketAcceptDeclineWidget,
    val dialog: TicketDialogWidget,
    val messageView: TicketMessageWidget,
    val dummy: View,
    val description: TextView,
    val progress: TicketProgressWidget,
    val keyboard: NumericTicketKeyboardWidget,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
