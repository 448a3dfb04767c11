/*
 * Shows the notification inbox as a list rebuilt from the view model's inbox on each change, and
 * turns row events into state changes sent through the same view model. Models and their UI rows
 * are kept side by side, so a click carrying only an id can be traced back to its model.
 */
package notifications

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notification.ui.AcceptNotification
import app.notification.ui.DeclineNotification
import app.notification.ui.NotificationClicked
import app.notification.ui.NotificationState
import app.notification.ui.NotificationViewHolder
import app.viewmodel.NotificationViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.NotificationsUI
import be.evvaria.meridianbet.core.room.model.NotificationModel
import be.evvaria.meridianbet.core.usecase.model.ChangeNotificationStateValue
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.NotificationReadAllButton
import databinding.NotificationItemBinding
import extensions.observeData

/**
 * The player's notifications inbox, opened from the toolbar's bell and menu item 48: the stored
 * notifications, newest first (fetched again on opening). A tap on a new one marks it seen; a bonus
 * offer is accepted or declined; "mark all as read" reads them all.
 */
class NotificationsFragment : BaseDialogFragment() {

    private val viewModel: NotificationViewModel by activityViewModels()
    private val state = NotificationState()
    /**
     * Rows are made from models by toUI in the same order, so position i of both lists is the same
     * notification.
     */
    private var rows: List<NotificationsUI> = emptyList()
    private var models: List<NotificationModel> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val readAll = view.findViewById<NotificationReadAllButton>(R.id.notifications_read_all)
        readAll.updateLabel()
        readAll.setListener { viewModel.readAll() }
        val list = view.findViewById<RecyclerView>(R.id.notifications_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = object : RecyclerView.Adapter<NotificationViewHolder>() {
            override fun getItemCount() = rows.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                NotificationViewHolder(state, NotificationItemBinding.inflate(layoutInflater, parent, false), ::onEvent)
            override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) = holder.bind(rows[position])
        }
        state.adapter = adapter
        list.adapter = adapter
        // A value that is not a List leaves both lists as they were; otherwise models and rows are
        // replaced together and the whole list is redrawn.
        observeData(viewModel.inbox, { value ->
            @Suppress("UNCHECKED_CAST")
            models = value as? List<NotificationModel> ?: return@observeData
            rows = models.map { it.toUI() }
            adapter.notifyDataSetChanged()
            readAll.setNotifications(rows, false)
        })
        // Successful state changes need nothing here; only failures are acted on, through
        // handleError.
        observeData(viewModel.changeStateResult, {}, ::handleError)
        // Posting the trigger asks the view model to load the inbox; the observers above are
        // attached first.
        viewModel.loadNotificationsTrigger.postValue(Unit)
    }

    private fun onEvent(event: Any?) {
        when (event) {
            is NotificationClicked -> models.firstOrNull { it.id == event.notificationId.toString() }?.let {
                viewModel.changeState(ChangeNotificationStateValue(it.id, it.bulkId, "SEEN", null, it.status, it.type))
            }
            is AcceptNotification -> change(event.notification, "ACCEPT")
            is DeclineNotification -> change(event.notification, "DECLINE")
        }
    }

    /**
     * Accept and decline use the UI row, turning its id back into a string and passing false where
     * a click passes null.
     */
    private fun change(notification: NotificationsUI, action: String) = viewModel.changeState(
        ChangeNotificationStateValue(notification.id.toString(), notification.bulkId, action, false, notification.status, notification.type)
    )

    /**
     * The boolean after currency is true only when all five lower limits are null. The id must
     * parse as a number, since toLong throws otherwise.
     */
    private fun NotificationModel.toUI() = NotificationsUI(
        id.toLong(), type, status, headline, body, acceptDeadline, expireDeadline, amount, currency,
        listOf(minPricePerItemFrom, minNumberOfWinnerItemsFrom, maxPayoutFrom, payinFrom, numberOfCombinationsFrom).all { it == null },
        minPricePerItemFrom, minPricePerItemTo, minNumberOfWinnerItemsFrom, minNumberOfWinnerItemsTo, maxPayoutFrom, maxPayoutTo,
        payinFrom, payinTo, numberOfCombinationsFrom, numberOfCombinationsTo, bulkId
    )
}
