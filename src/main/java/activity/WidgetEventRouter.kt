/*
 * Routes callbacks from many widgets, dialogs and layout steps through one Function1. Each
 * instance pairs a target with a caseId, and invoke uses the caseId to choose how the incoming
 * value is cast and what happens to the target. A branch either forwards the value, sometimes
 * rewrapped, to an optional callback on the target, or updates the target directly, such as button
 * state, timer text or a stored height. The router keeps no state beyond its two fields, so it can
 * be invoked repeatedly. A mismatched target and caseId only fails as a cast when invoke runs.
 */
package activity

import alerts.AlertsDialog
import android.widget.Button
import android.widget.ImageView
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.FragmentActivity
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.event.ProfileDialogEvent
import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI
import be.evvaria.meridianbet.shared.ui.view.widget.betbuilder.BetBuilderDialog
import be.evvaria.meridianbet.shared.ui.view.widget.bottombar.BottomBarWidget
import be.evvaria.meridianbet.shared.ui.view.widget.bottombar.ExpandedBottomBarWidget
import be.evvaria.meridianbet.shared.ui.view.widget.casino.HomeCasinoWidget
import be.evvaria.meridianbet.shared.ui.view.widget.event.EarlyPayoutInfoWidget
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.IpificationTelecomWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.CommonEditText
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultAutocompleteTextViewWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.PaymentAmountRowWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.UniversalAutocompleteWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.limit.ChooseExclusionWidget
import be.evvaria.meridianbet.shared.ui.view.widget.limit.PersonalLimitTransactionWidget
import be.evvaria.meridianbet.shared.ui.view.widget.limit.SetLimitMainWidget
import app.casino.model.CasinoEvent
import databinding.FindCodeBinding
import databinding.IpificationVerifyCodeMobileDialog
import databinding.PaymentFieldHolder
import databinding.TicketItemBinding
import favorites.FavoritesList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import limit.LimitMainEvent
import app.limit.view.WidgetEvent
import bottomnav.BottomBarEvent
import bottomnav.BottomCasinoGameClicked
import bottomnav.BottomItemClicked
import menu.DialogResult
import menu.SelectionDialog
import events.UrlEvent
import app.odds.BetBuilderEvent
import events.InputChangedEvent
import events.PaymentAmountEvent
import app.payment.input.AutocompletePaymentRow
import app.payment.input.TextPaymentRow
import payout.TicketRepository
import ui.selection.OnAfterTextChanged
import ui.selection.RegisterRequest
import app.tickets.EventClickAction
import tickets.TicketDetailsAction
import app.tickets.TicketItemEvent
import app.tickets.TicketViewHolder
import app.ui.dialogs.openUrlInBrowser
import app.ui.dialogs.ViewUtils
import app.databinding.VerificationBinding

/**
 * Shared callback that forwards a widget value to [target]; [caseId] selects
 * which kind of target and value this instance handles.
 */
class WidgetEventRouter(
    val target: Any,
    val caseId: Int,
) : Function1<Any?, Unit> {

    /**
     * Value and target are cast to the types the case expects, and a value or target of another
     * type throws. A null value throws in every case except 1.
     */
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val event = value as ProfileDialogEvent
                (target as BaseActivity).onOddsItemClicked(event)
            }
            1 -> {
                // A null tick is ignored, and the dialog and its label stay as they were.
                val millis = value as Long?
                if (millis != null) {
                    val remaining = millis.toLong()
                    val dialog = target as AlertsDialog
                    // A zero or negative remainder ends the countdown. Configuration is synced
                    // first, and then the close callback is launched on the main dispatcher
                    // instead of being called directly here.
                    if (remaining <= 0L) {
                        dialog.viewModel.syncConfiguration()
                        GlobalScope.launch(Dispatchers.Main) { dialog.onClose?.invoke() }
                    } else {
                        // The non-null assertion throws if the dialog's binding has been cleared.
                        val timerLabel = dialog.binding!!.tvTime
                        // Milliseconds are truncated to whole seconds. For example, 65,000 ms
                        // gives 65 s, which is minutes 1 and seconds 5, shown as 01:05. A
                        // remainder under one second shows 00:00 until a tick of zero or less
                        // arrives. Minutes are not capped, so 6,000,000 ms shows 100:00.
                        val totalSeconds = remaining / 1000L
                        val minutes = totalSeconds / 60L
                        val seconds = totalSeconds % 60L
                        // Parts below ten get a leading zero, so each part has at least two
                        // digits.
                        val minutesText: Any = if (minutes < 10L) "0$minutes" else minutes
                        val secondsText: Any = if (seconds < 10L) "0$seconds" else seconds
                        val timeText = "$minutesText:$secondsText"
                        timerLabel.text = timeText
                    }
                }
            }
            2 -> {
                val urlEvent = value as UrlEvent
                val url = urlEvent.url
                (target as FragmentActivity).openUrlInBrowser(url)
            }
            3 -> {
                val barcode = value as String
                // An empty barcode hides the fetch button, and any non-empty text shows it.
                val fetchButton = (target as TicketItemBinding).buttonFetchTicket as ImageView
                ViewUtils.setVisible(fetchButton, barcode.length > 0)
            }
            4 -> {
                // The Boolean itself is unused beyond its type check. The button state is
                // recomputed from the widget's full code instead.
                value as Boolean
                // The verification dialog's login button follows its code the same way.
                if (target is VerificationBinding) {
                    (target.loginButton as Button).isEnabled = (target.codeWidget as VerificationCodeWidget).fullCode.length == 6
                    return
                }
                val binding = target as IpificationVerifyCodeMobileDialog
                val confirm = binding.button as Button
                val code = (binding.verificationWidget as VerificationCodeWidget).fullCode
                // Confirm is enabled only when the code has exactly six characters, so five
                // entered digits keep it disabled.
                confirm.isEnabled = code.length == 6
            }
            5 -> {
                val placementScope = value as Placeable.PlacementScope
                val placeable = target as Placeable
                // The measured content is placed at the layout's origin with no offset.
                with(placementScope) { placeable.place(0, 0) }
            }
            6 -> {
                val itemEvent = value as TicketItemEvent
                val holder = target as TicketViewHolder
                // Only EventClickAction is forwarded, and other ticket item events are dropped. A
                // click is also dropped when no details callback is set.
                if (itemEvent is EventClickAction) {
                    val detailsCallback = holder.detailsState.onDetailsAction
                    if (detailsCallback != null) {
                        val ticketId = itemEvent.nodeId
                        // The clicked node id is wrapped in a TicketDetailsAction.
                        detailsCallback.invoke(TicketDetailsAction(ticketId))
                    }
                }
            }
            7 -> {
                // Because the height is written into state, Compose readers of that state see the
                // new value each time the node is laid out.
                val coordinates = value as LayoutCoordinates
                // Stores the measured height of the laid-out node
                (target as MutableState<Int>).value = coordinates.size.height
            }
            8 -> {
                val dialogResult = value as DialogResult
                val selectionDialog = target as SelectionDialog
                // The result is delivered before dismiss is called.
                selectionDialog.onResult.invoke(dialogResult)
                selectionDialog.dismiss()
            }
            9 -> {
                val request = value as BetBuilderRequest
                val submit = (target as BetBuilderDialog).onSubmit
                // With no submit callback the request is dropped. Otherwise it is wrapped in a
                // BetBuilderEvent.
                submit?.invoke(BetBuilderEvent(request))
            }
            10 -> {
                val amount = value as Double
                val paymentField = target as PaymentFieldHolder
                val payment = paymentField.amountRow
                // Only a strictly positive amount enables the row, so 0.0 and negative amounts
                // disable it.
                val enabled = amount > 0.0
                payment.setEnable(enabled)
            }
            11 -> {
                val barcode = value as String
                val searchButton = (target as FindCodeBinding).imageViewFindCode
                // This follows the same rule as case 3: the search button is visible only for
                // non-empty text.
                ViewUtils.setVisible(searchButton, barcode.length > 0)
            }
            12 -> {
                // The selected menu event reaches the tab callback unchanged, and it is ignored
                // when no callback is set.
                val selected = value as MenuEvent
                (target as BottomBarWidget).onTab?.invoke(selected)
            }
            13 -> {
                val barEvent = value as BottomBarEvent
                val widget = target as ExpandedBottomBarWidget
                // The clicked item or game event is rebuilt from its fields rather than forwarded
                // as the same instance.
                if (barEvent is BottomItemClicked) {
                    val onTab = widget.onTab
                    if (onTab != null) {
                        val itemId = barEvent.itemId
                        val menuItemId = barEvent.menuItemId
                        onTab.invoke(BottomItemClicked(itemId, menuItemId))
                    }
                } else {
                    // Only BottomItemClicked and BottomCasinoGameClicked are handled. Any other
                    // BottomBarEvent subtype throws.
                    if (barEvent !is BottomCasinoGameClicked) {
                        throw NoWhenBranchMatchedException()
                    }
                    val onTab = widget.onTab
                    if (onTab != null) {
                        val itemId = barEvent.itemId
                        val menuItemId = barEvent.menuItemId
                        val gameId = barEvent.gameId
                        onTab.invoke(BottomCasinoGameClicked(itemId, menuItemId, gameId))
                    }
                }
            }
            14 -> {
                // Cases 14 and 15 forward the value unchanged and do nothing when the target's
                // callback is null.
                val event = value as CasinoEvent
                (target as HomeCasinoWidget).onGame?.invoke(event)
            }
            15 -> {
                val transaction = value as TicketRepository
                (target as EarlyPayoutInfoWidget).onTicket?.invoke(transaction)
            }
            16 -> {
                // The entered text only passes a type check, and validateInput is called without
                // it.
                value as String
                (target as IpificationTelecomWidget).validateInput()
            }
            17 -> {
                // The action scope is unused, and any keyboard action just clears focus.
                value as KeyboardActionScope
                (target as FocusManager).clearFocus()
            }
            18 -> {
                val text = value as String
                val field = target as CommonEditText
                // The field value is updated before the callback, so a callback that reads
                // field.value sees the new text.
                field.value = text
                field.onTextChanged?.invoke(text)
            }
            19 -> {
                // Selection is delegated to the widget with its flag passed as true.
                val item = value as AutocompleteUI
                (target as DefaultAutocompleteTextViewWidget).selectItem(item, true)
            }
            20 -> {
                val text = value as String
                val widget = target as DefaultEditTextWidget
                // The value is stored first, because the requests below read it back through
                // widget.value.
                widget.value = text
                // The id and text are sent only for inputs with unique set to true. Otherwise
                // RegisterRequest(null, null) is still sent on every change.
                val requestKey = if (widget.item.unique == true) widget.item.id else null
                val inputText = if (widget.item.unique == true) widget.value.toString() else null
                widget.event?.invoke(RegisterRequest(requestKey, inputText))
                // Validation on change is opt-in. Only an explicit true sends OnAfterTextChanged,
                // while null or false skips it.
                if (widget.item.shouldValideOnTextChange == true) {
                    val event = widget.event
                    if (event != null) {
                        val inputId = widget.item.id
                        val inputValue = widget.value.toString()
                        event.invoke(OnAfterTextChanged(inputId, inputValue))
                    }
                }
                // The after-text hook runs last, once both events have been sent.
                val onAfterTextChanged = widget.onAfterTextChanged
                if (onAfterTextChanged != null) onAfterTextChanged.invoke()
            }
            21 -> {
                val text = value as String
                val widget = target as DefaultPasswordWidget
                // This uses the same unique rule as case 20, but with the incoming text as the
                // payload.
                val requestKey = if (widget.item.unique == true) widget.item.id else null
                val inputText = if (widget.item.unique == true) text else null
                widget.event?.invoke(RegisterRequest(requestKey, inputText))
                // This uses the same opt-in validation as case 20.
                if (widget.item.shouldValideOnTextChange == true) {
                    val event = widget.event
                    if (event != null) {
                        val inputId = widget.item.id
                        val inputValue = widget.value.toString()
                        event.invoke(OnAfterTextChanged(inputId, inputValue))
                    }
                }
            }
            22 -> {
                val text = value as String
                // The raw text is parsed before storing, and PaymentAmountEvent carries no payload, so
                // listeners must read widget.amount.
                val amount = ViewUtils.parseAmount(text)
                val widget = target as PaymentAmountRowWidget
                widget.amount = amount
                widget.event?.invoke(PaymentAmountEvent)
            }
            23 -> {
                val amount = value as AutocompleteUI
                // Selection is handled by AutocompletePaymentRow's static onItemSelected, which
                // receives both the row and the chosen item.
                AutocompletePaymentRow.onItemSelected(target as AutocompletePaymentRow, amount)
            }
            24 -> {
                val text = value as String
                val row = target as TextPaymentRow
                // The parameter's value is set first, so the InputChangedEvent carries a parameter
                // that already holds the new text.
                row.inputParamValue.value = text
                val event = row.event
                if (event != null) {
                    val inputParamValue = row.inputParamValue
                    event.invoke(InputChangedEvent(inputParamValue))
                }
            }
            25 -> {
                // The item is passed to the widget's own selection handler.
                val item = value as AutocompleteUI
                (target as UniversalAutocompleteWidget).onItemSelected(item)
            }
            26 -> {
                val exclusion = value as ExclusionLimitUI
                // Selection is handled by ChooseExclusionWidget's handleSelection, which receives
                // the widget and the chosen exclusion.
                ChooseExclusionWidget.handleSelection(target as ChooseExclusionWidget, exclusion)
            }
            27 -> {
                // Cases 27 and 28 forward limit events unchanged and do nothing when onWidget is
                // null.
                val limitEvent = value as WidgetEvent
                (target as PersonalLimitTransactionWidget).onWidget?.invoke(limitEvent)
            }
            28 -> {
                val mainEvent = value as LimitMainEvent
                (target as SetLimitMainWidget).onWidget?.invoke(mainEvent)
            }
            else -> {
                // Every caseId not matched above, including negative ones, reaches this branch.
                // The incoming count is shown plus one, so 4 becomes displayCount 5.
                val count = (value as Int) + 1
                val favoritesList = target as FavoritesList
                // The count is assigned before refresh is called.
                favoritesList.displayCount = count
                favoritesList.refresh()
            }
        }
    }
}
