package app.notification.ui

import android.util.Log
import be.evvaria.meridianbet.common.R.color
import be.evvaria.meridianbet.common.R.drawable
import be.evvaria.meridianbet.common.R.string
import be.evvaria.meridianbet.core.modelui.NotificationsUI
import status.BetBoostStatusSets
import constants.NotificationStatuses
import databinding.NotificationItemBinding
import events.NotificationCallback
import extensions.setVisible
import app.ui.dialogs.truncate
import util.ResourceHelper
import java.text.SimpleDateFormat
import java.util.Date

class NotificationViewHolder(
    val state: NotificationState,
    val binding: NotificationItemBinding,
    val event: NotificationCallback
) : BaseNotificationViewHolder(binding.root) {

    /**
     * Set only in `bind`. Calling `updateOverlay` or the id checks before the first bind throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var notificationUI: NotificationsUI

    override fun bind(notification: NotificationsUI) {
        this.notificationUI = notification

        val context = itemView.context

        val isClickable = NotificationStatuses.clickableStatuses.contains(notification.status)
        val textColor = if (isClickable) selectedColor else defaultColor

        // Fires on every bind, and is true while any row has a dialog open (bonus acceptance or
        // selected info), so the listener is told again each time a row is rebound.
        event.invoke(
            BonusDialogEvent(
                state.notificationWithBonusDialogId != null || state.selectedNotificationId != null
            )
        )
        Log.d("BONUS_TEST", "notificationWithBonusDialogId ${state.notificationWithBonusDialogId}")
        Log.d("BONUS_TEST", "selectedNotificationId ${state.selectedNotificationId}")
        Log.d("BONUS_TEST", "acceptedNotificationId ${state.acceptedNotificationId}")

        // Only a bonus offer (a type with bonus conditions) can be accepted or declined; a plain note can't.
        val actionable = NotificationStatuses.actionableStatuses.contains(notificationUI.status) &&
            BetBoostStatusSets.infoTypes.contains(notificationUI.type)

        with(binding) {
            // Offers still open (NEW and SEEN) show the accept deadline. All other rows show the
            // expiry date, and `date` below formats the matching timestamp.
            expireDate.text = when (if (actionable) notificationUI.status else "") {
                "NEW", "SEEN" ->
                    ResourceHelper.getString(string.accept_deadline, context)

                "ACCEPTED" ->
                    ResourceHelper.getString(string.expired_date, context)

                else -> ResourceHelper.getString(string.expired_date, context)
            }

            date.text = when (if (actionable) notificationUI.status else "") {
                "NEW", "SEEN" ->
                    SimpleDateFormat("dd/MM, HH:mm").format(Date(notificationUI.acceptDeadline))

                "ACCEPTED" ->
                    SimpleDateFormat("dd/MM, HH:mm").format(Date(notificationUI.expireDeadline))

                else -> SimpleDateFormat("dd/MM, HH:mm").format(Date(notificationUI.expireDeadline))
            }

            headline.text = truncate(40, notificationUI.headline)

            status.text = ResourceHelper.getString(
                when (notificationUI.status) {
                    "NEW" -> string.status_new
                    "SEEN" -> string.status_seen
                    "ACCEPTED" -> string.status_accepted
                    else -> 0
                }, context
            )

            body.text = notificationUI.body
            amountLabel.text = ResourceHelper.getString(string.bonus_amount, context)
            amount.text = notificationUI.formatAmountIsPossible() + " " + notificationUI.currency.alphabeticCode

            buttonDecline.text = ResourceHelper.getString(string.button_decline, context)
            buttonDecline.tag = BUTTON_DECLINE
            buttonAccept.text = ResourceHelper.getString(string.button_accept, context)
            buttonAccept.tag = BUTTON_ACCEPT
            buttonDecline.isEnabled = actionable
            buttonAccept.isEnabled = actionable
            widgetNotificationInfoDialog.bind(notificationUI, ActionCallback(this@NotificationViewHolder, WIDGET_INFO_TAG))
            widgetNotificationNoInfoDialog.bind(ActionCallback(this@NotificationViewHolder, WIDGET_NO_INFO_TAG))
            widgetBonusAcceptanceDialog.bind(
                state.bonusAcceptanceText ?: "",
                ActionCallback(this@NotificationViewHolder, WIDGET_ACCEPT_BONUS_ACCEPT_TAG),
                ActionCallback(this@NotificationViewHolder, WIDGET_ACCEPT_BONUS_CANCEL_TAG)
            )

            // Must run after the buttons are enabled from `actionable` above, because while a
            // dialog is open it turns them off again on every row.
            updateOverlay()

            // Only clickable statuses get a row click listener. They also get the selected text
            // colour passed to `bindBody`.
            if (isClickable) {
                itemView.setOnClickListener(ItemClickListener(this@NotificationViewHolder, ITEM))
            }

            buttonAccept.setOnClickListener(ActionClickListener(state, this@NotificationViewHolder, ACCEPT))
            // Decline goes through `ItemClickListener` like a row click, and the DECLINE code is
            // what tells the two apart.
            buttonDecline.setOnClickListener(ItemClickListener(this@NotificationViewHolder, DECLINE))
            imageViewInfo.setOnClickListener(ActionClickListener(state, this@NotificationViewHolder, INFO))

            groupActions.setVisible(actionable)

            // Unknown statuses use the SEEN background colour.
            clEnvolope.background.setTint(
                context.getColor(
                    when (notificationUI.status) {
                        "NEW" -> color.new_notification_status_bckg
                        "SEEN" -> color.seen_notification_status_bckg
                        "ACCEPTED" -> color.accepted_notification_status_bckg
                        else -> color.seen_notification_status_bckg
                    }
                )
            )

            envelope.setImageDrawable(
                context.getDrawable(
                    when (notificationUI.status) {
                        "NEW" -> drawable.background_notification_new_status_icon
                        "SEEN" -> drawable.background_notification_seen_status_icon
                        "ACCEPTED" -> drawable.background_notification_accepted_status_icon
                        else -> drawable.background_notification_new_status_icon
                    }
                )
            )

            status.setTextColor(
                context.getColor(
                    when (notificationUI.status) {
                        "NEW" -> color.new_status_text_color
                        "SEEN" -> color.seen_status_text_color
                        "ACCEPTED" -> color.accepted_status_text_color
                        else -> color.grey_898989
                    }
                )
            )

            // Unknown types map to null, which leaves the current icon untouched.
            when (notification.type) {
                "BONUS" -> drawable.ic_sport_bonus_notification
                "DEPOSIT_BONUS" -> drawable.ic_sport_bonus_notification
                "REGISTRATION_BONUS" -> drawable.ic_sport_bonus_notification
                "CASINO_PROMOTION" -> drawable.ic_casino_bonus_notification
                "INFO" -> drawable.ic_info_notification
                else -> null
            }
                ?.let { icon.setImageDrawable(root.context.getDrawable(it)) }

            bindBody(
                binding.body,
                notification.body,
                isClickable,
                textColor,
                notification.id,
                event
            )
        }
    }

    fun resetBonusDialog(){
        state.notificationWithBonusDialogId = null
        state.acceptedNotificationId = null
        state.bonusAcceptanceText = null

        with(binding) {
            widgetBonusAcceptanceDialog.setVisible(false)
            layout.setVisible(true)
            updateOverlay()
            // Only this row is updated directly. Every other row still shows the overlay until the
            // adapter rebinds it.
            state.notifyDataSetChanged()
        }
    }

    fun isBonusDialogNotification() = state.notificationWithBonusDialogId == notificationUI.id
    fun isSelectedNotification() = state.selectedNotificationId == notificationUI.id

    // While a dialog is open, only its own notification shows it; every item is disabled.
    fun updateOverlay() {

        with(binding) {

            imageViewInfo.setVisible(BetBoostStatusSets.infoTypes.contains(notificationUI.type))

            // The ids live in the shared `state`, so one open dialog affects every row. That row
            // swaps its layout for the dialog, and all other rows get the overlay. Buttons are
            // disabled on every row, including the one showing the dialog.
            if (state.selectedNotificationId != null || state.notificationWithBonusDialogId != null) {
                layout.setVisible(!isSelectedNotification() && !isBonusDialogNotification())
                widgetBonusAcceptanceDialog.setVisible(isBonusDialogNotification())
                // A selected row shows the info dialog when it has bonus conditions, and the
                // no-info dialog when it has none.
                widgetNotificationInfoDialog.setVisible(isSelectedNotification() && !notificationUI.isBonusConditionEmpty)
                widgetNotificationNoInfoDialog.setVisible(isSelectedNotification() && notificationUI.isBonusConditionEmpty)
                viewOverlay.setVisible(!isSelectedNotification() && !isBonusDialogNotification())
                buttonAccept.isEnabled = false
                buttonDecline.isEnabled = false
                root.isEnabled = false
                root.isClickable = false
                imageViewInfo.isEnabled = false
            } else {
                viewOverlay.setVisible(false)
                widgetBonusAcceptanceDialog.setVisible(false)
                widgetNotificationInfoDialog.setVisible(false)
                widgetNotificationNoInfoDialog.setVisible(false)
                layout.setVisible(true)
                root.isEnabled = true
                root.isClickable = true
                imageViewInfo.isEnabled = true
            }

        }
    }

    /**
     * Does not change the overlay, buttons or bonus dialog. It only swaps the layout for the info
     * dialog or the no-info dialog.
     */
    fun setDialogVisibility(hasIcon: Boolean, isEmpty: Boolean) {
        with(binding) {
            layout.setVisible(!hasIcon)
            widgetNotificationInfoDialog.setVisible(hasIcon && !isEmpty)
            widgetNotificationNoInfoDialog.setVisible(hasIcon && isEmpty)
        }
    }

    /**
     * The values overlap across groups (0 and 1 recur), so a value only has meaning together with
     * the listener or widget that receives it.
     */
    companion object {
        const val BUTTON_DECLINE = 0
        const val BUTTON_ACCEPT = 1
        const val ACCEPT = 0
        const val INFO = 1
        const val ITEM = 0
        const val DECLINE = 1
        const val WIDGET_INFO_TAG = 0
        const val WIDGET_NO_INFO_TAG = 1
        const val WIDGET_ACCEPT_BONUS_ACCEPT_TAG = 2
        const val WIDGET_ACCEPT_BONUS_CANCEL_TAG = 3
    }
}
