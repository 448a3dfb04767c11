/*
 * Routes clicks from many unrelated views through one View.OnClickListener. kind picks a branch,
 * and each branch casts target to the type it expects, so target and kind must be paired when the
 * listener is created or onClick throws ClassCastException. Most branches forward to a callback or
 * method on the target, sending an event object, toggling its state or dismissing a dialog or
 * sheet. Kind 2 instead navigates with the clicked view's NavController. The listener keeps no
 * state of its own; everything it reads or changes lives on the target.
 */
package app.ui.click2

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import fastlogin.FastLoginFragment
import app.event.detail.BottomDialog
import app.limit.view.BottomSheet
import app.limit.view.SelectionConfirmed
import app.limit.view.TransactionLimitWidget
import app.notification.ui.NotificationState
import app.notification.ui.NotificationPayload
import app.notification.ui.ReadAllEvent
import be.evvaria.meridianbet.shared.ui.view.notifications.WidgetNotificationBonusAcceptenceDialog
import be.evvaria.meridianbet.shared.ui.view.notifications.WidgetNotificationInfoDialog
import be.evvaria.meridianbet.shared.ui.view.notifications.WidgetNotificationNoInfoDialog
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.IpificationTelecomWidget
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.ItemFastRegister
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.FloatingButtonBudgeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.NotificationReadAllButton
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.ToolbarBalanceButton
import be.evvaria.meridianbet.shared.ui.view.widget.payments.AddBankAccountEUWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.InputBetShopWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.PayoutRetailTicketConfirmDialogWidget
import be.evvaria.meridianbet.shared.ui.view.widget.paysafe.PaysafeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterStreetTextView
import com.google.android.material.datepicker.MaterialDatePicker
import com.sdk.getidlib.databinding.LayoutDocumentErrorDialogBinding
import com.sdk.getidlib.ui.activity.GetIdActivity
import com.sdk.getidlib.ui.features.form.FormFieldsFragment
import com.sdk.getidlib.ui.features.guideline.BaseGuidelineFragment
import com.sdk.getidlib.ui.features.liveness.LivenessFragment
import com.sdk.getidlib.ui.features.photo_document.LibraryDocumentFragment
import com.sdk.getidlib.ui.features.thank_you.ThankYouFragment
import com.sdk.getidlib.ui.features.welcome.WelcomeFragment
import dialogs.ChoiceDialog
import app.payment.widget.BankAccountSelected
import payments.ConfirmEvent
import viewholders.ViewHolderAction

/**
 * Click listener shared by several views; [kind] selects the action performed on [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val w = target as IpificationTelecomWidget
                // The callback receives a terms event carrying a fixed consent page address.
                w.listener?.invoke(TelecomTermsEvent("https://www.ipification.com/consents/me-tmobile-001-en.html"))
            }

            1 -> {
                val w = target as ItemFastRegister
                // The callback runs only while the item is enabled, so a disabled item swallows
                // the click.
                if (w.enabled) w.callback?.invoke()
            }

            2 -> {
                // The controller is found from the clicked view v, so v must sit inside a NavHost
                // hierarchy or findNavController throws IllegalStateException.
                Navigation.findNavController(v).navigate(target as NavDirections)
            }

            3 -> {
                val w = target as FloatingButtonBudgeWidget
                // Here and in the other listener branches, a null callback makes the click a no-op
                // because of the safe call.
                w.clickListener?.invoke()
            }

            4 -> {
                val w = target as NotificationReadAllButton
                w.listener?.invoke(ReadAllEvent)
            }

            5 -> {
                val w = target as ToolbarBalanceButton
                // The balance button's callback takes Unit rather than an event object.
                w.onClickListener?.invoke(Unit)
            }

            6 -> {
                val w = target as TransactionLimitWidget
                w.event?.invoke(SelectionConfirmed)
            }

            7 -> {
                val s = target as BottomSheet
                s.dismiss()
            }

            8 -> {
                // requireView throws IllegalStateException if the picker has no view yet. takeIf
                // skips the call when v is the toggle itself, so the click is not performed again
                // on the same view.
                val p = target as MaterialDatePicker<*>
                // The picker's own header toggle handler, reached through the toggle view.
                p.requireView().findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).takeIf { it !== v }?.performClick()
            }

            9 -> {
                // Kinds 9 to 15 pass the target and the clicked view to a static method of the
                // target's class. Kind 13 differs: it passes a binding to LibraryDocumentFragment.
                val a = target as GetIdActivity
                GetIdActivity.k(a, v)
            }

            10 -> {
                val f = target as FormFieldsFragment
                FormFieldsFragment.k(f, v)
            }

            11 -> {
                val f = target as BaseGuidelineFragment
                BaseGuidelineFragment.j(f, v)
            }

            12 -> {
                val f = target as LivenessFragment
                LivenessFragment.k(f, v)
            }

            13 -> {
                val b = target as LayoutDocumentErrorDialogBinding
                LibraryDocumentFragment.o(b, v)
            }

            14 -> {
                val f = target as ThankYouFragment
                ThankYouFragment.j(f, v)
            }

            15 -> {
                val f = target as WelcomeFragment
                WelcomeFragment.j(f, v)
            }

            16 -> {
                val f = target as FastLoginFragment
                // A selected user is cleared first, and only a click with nothing selected
                // dismisses the fragment. So while a user is selected, two clicks are needed to
                // close it.
                if (f.selectedName != null) {
                    f.selectedName = null
                    f.showSelectedUser(null)
                } else {
                    f.dismiss()
                }
            }

            17 -> {
                val w = target as AddBankAccountEUWidget
                // The event carries the selected bank configuration's id, or null when none is
                // selected.
                w.listener?.invoke(BankAccountSelected(id = w.selectedBankConfig?.id))
            }

            18 -> {
                val w = target as InputBetShopWidget
                // The flag is flipped before updateVisibility, so that call sees the new state.
                // One click turns a collapsed widget into an expanded one.
                w.expand = !w.expand
                w.updateVisibility()
            }

            19 -> {
                val w = target as PayoutRetailTicketConfirmDialogWidget
                w.listener?.invoke(ConfirmEvent)
            }

            20 -> {
                // Kinds 7, 20 and 23 only dismiss their target.
                val d = target as BottomDialog
                d.dismiss()
            }

            21 -> {
                val vh = target as ViewHolderAction
                vh.performAction()
            }

            22 -> {
                val w = target as PaysafeWidget
                // The form is submitted through a static method that takes the widget.
                PaysafeWidget.submitForm(w)
            }

            23 -> {
                val d = target as ChoiceDialog
                d.dismiss()
            }

            24 -> {
                // Kinds 24 to 27 treat target as a no-argument function and call it.
                val listener = target as () -> Unit
                WidgetNotificationBonusAcceptenceDialog.DEFAULT_STYLE
                listener.invoke()
            }

            25 -> {
                val listener = target as () -> Unit
                WidgetNotificationBonusAcceptenceDialog.DEFAULT_STYLE
                listener.invoke()
            }

            26 -> {
                val listener = target as () -> Unit
                WidgetNotificationInfoDialog.DEFAULT_STYLE
                listener.invoke()
            }

            27 -> {
                val listener = target as () -> Unit
                WidgetNotificationNoInfoDialog.DEFAULT_STYLE
                listener.invoke()
            }

            28 -> {
                val w = target as RegisterStreetTextView
                RegisterStreetTextView.onStreetClick(w)
            }

            else -> {
                // This is the fallback for every kind outside 0 to 28, so any such kind with a
                // target of another type throws ClassCastException.
                val state = target as NotificationState
                // The bulk id is sent only for types other than "CASINO_PROMOTION". A notification
                // of that type sends its id and status with a null bulk id.
                val bulkId = if (state.notificationUI.type != "CASINO_PROMOTION") state.notificationUI.bulkId else null
                state.callback.invoke(NotificationPayload(state.notificationUI.id, bulkId, state.notificationUI.status))
            }
        }
    }
}
