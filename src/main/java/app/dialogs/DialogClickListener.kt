/*
 * Routes a click to one of many screens and widgets, choosing the action by the integer kind given
 * at construction. Each owner creates the listener with itself as obj and its own kind: InfoDialog
 * uses 1 and NetBalanceDialog uses 0. onClick casts obj to the type that kind expects, so a
 * mismatched pair throws a ClassCastException on the first click. Most kinds dismiss a dialog.
 * Others forward an event or callback held by a widget, launch ticket work on a view model, or
 * edit ticket keyboard text through the widget's InputConnection.
 */
package app.dialogs

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.casino.ui.ActionCallback
import app.casino.ui.CasinoPromotionFragment
import app.casino.ui.FastRegisterDialog
import app.casino.ui.NoticeDialog
import app.ui.dialogs.ShowHtmlUrlDialog
import app.defaults.DefaultValueHolder
import cookie.AcceptCookies
import app.deposit.DepositBonusDialog
import deposit.DepositDialogFragment
import app.deposit.DepositSummaryDialog
import app.forecast.ForecastAdapter
import app.fragment.ResetPasswordDialog
import app.transfer.ui.CasinoPromotionAdapter
import app.transfer.ui.ShowQuitPromotionEvent
import app.racing.ForecastTricastFragment
import app.racing.addVirtualGameOnTicket
import app.register.QuickRegisterDialog
import app.report.ReportDialog
import androidx.fragment.app.Fragment
import app.selection.SelectionSheet
import app.tickets.JalvedorEvent
import app.tickets.OnInitKeyboard
import app.tickets.ValueChangedEvent
import app.ui.click2.FastRegisterVerifyDialog
import app.ui.dialogs.FeedbackDialog
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.shared.ui.view.account.ChangePasswordWidget2
import be.evvaria.meridianbet.shared.ui.view.account.ResetPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketBonusWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketPaymentButtonWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketPaymentFieldWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketRejectWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketStakeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.cookie.AcceptCookieWidget
import be.evvaria.meridianbet.shared.ui.view.widget.donate.DonateButton
import be.evvaria.meridianbet.shared.ui.view.widget.event.EarlyPayoutInfoWidget
import com.ipification.mobile.sdk.im.ui.IMVerificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * obj and kind must be paired as in the when below. Any kind outside 0 to 28 falls to the last
 * branch, which expects a FastRegisterVerifyDialog.
 */
class DialogClickListener(val obj: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {
            0 -> {
                val d = obj as NetBalanceDialog
                d.dismiss()
            }
            1 -> {
                val d = obj as InfoDialog
                d.dismiss()
                // The dialog is dismissed before onConfirm runs. When onConfirm is null, the click
                // only dismisses.
                d.onConfirm?.invoke()
            }
            2 -> {
                val d = obj as FeedbackDialog
                d.hide()
            }
            3 -> {
                val casinoPromotionFragment = obj as CasinoPromotionFragment
                // An empty string is passed to selectPromotion before the fragment is dismissed,
                // so the view model call always comes first.
                casinoPromotionFragment.promotionViewModel.selectPromotion("")
                casinoPromotionFragment.dismiss()
            }
            4 -> {
                val d = obj as NoticeDialog
                d.dismiss()
            }
            5 -> {
                val d = obj as FastRegisterDialog
                d.dismiss()
            }
            6 -> {
                val d = obj as ShowHtmlUrlDialog
                d.dismiss()
            }
            7 -> {
                val adapter = obj as CasinoPromotionAdapter
                adapter.onEvent.invoke(ShowQuitPromotionEvent)
            }
            8 -> {
                ChangePasswordWidget2.onConfirmClick(obj as ChangePasswordWidget2)
            }
            9 -> {
                val r = obj as ResetPasswordDialog
                r.dismiss()
            }
            10 -> {
                ResetPasswordWidget.onConfirmClick(obj as ResetPasswordWidget)
            }
            11 -> {
                val m = obj as QuickRegisterDialog
                m.dismiss()
            }
            12 -> {
                val fragment = obj as ForecastTricastFragment
                val eventId = fragment.selectedEventId
                // With no selected event the click does nothing.
                if (eventId != null) {
                    val viewModel = fragment.viewModel
                    val binding = fragment.binding!!
                    // The list's current adapter decides the name: a ForecastAdapter gives
                    // "Forecast", and any other adapter gives "Tricast". binding!! throws if the
                    // binding is null at click time.
                    val type = if ((binding.contentView as RecyclerView).adapter is ForecastAdapter) {
                        "Forecast"
                    } else {
                        "Tricast"
                    }
                    // Runs on the IO dispatcher in viewModelScope, so the work is tied to the view
                    // model's lifetime rather than the fragment's view.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.addVirtualGameOnTicket(eventId, type)
                    }
                }
            }
            13 -> {
                val d = obj as DepositDialogFragment
                d.dismiss()
            }
            14 -> {
                val d = obj as DepositBonusDialog
                d.dismiss()
            }
            15 -> {
                val d = obj as DepositSummaryDialog
                d.dismiss()
            }
            16 -> {
                val m = obj as NumericTicketKeyboardWidget
                val ic = m.inputConnection
                // Without an InputConnection the key press is ignored entirely.
                if (ic != null) {
                    val update = ActionCallback(m, 9)
                    val et = ic.getExtractedText(ExtractedTextRequest(), 0)
                    var selectedText: CharSequence? = et?.text
                    var before: CharSequence? = null
                    var after: CharSequence? = null

                    // before and after are read using the extracted text's length as the limit, so
                    // each can span the whole field. For example, field "125" with the cursor
                    // after "12" gives before "12" and after "5".
                    if (selectedText != null && m.inputConnection != null) {
                        before = m.inputConnection!!.getTextBeforeCursor(selectedText.length, 0)
                    }
                    if (selectedText != null && m.inputConnection != null) {
                        after = m.inputConnection!!.getTextAfterCursor(selectedText.length, 0)
                    }
                    // view!! requires a non-null clicked view, and its id picks the key.
                    when (view!!.id) {
                        R.id.button_dot -> {
                            selectedText = m.inputConnection?.getSelectedText(0)

                            // With text before the cursor, the last character before it is
                            // dropped: before "12.5" and after "" commit "12." with the cursor at
                            // 3. With nothing before, one character is deleted when no text is
                            // selected; otherwise an empty string is committed over the selection.
                            if (before != null && before.isNotEmpty()) {
                                val newText =
                                    before.subSequence(0, before.length - 1)
                                        .toString() + after

                                // update runs before the commit here, as in the digit branch;
                                // button_close runs it on its own.
                                update.invoke()
                                m.inputConnection?.commitText(newText, 1)
                                m.inputConnection?.setSelection(before.length - 1, before.length - 1)

                            } else if (TextUtils.isEmpty(selectedText)) {
                                m.inputConnection?.deleteSurroundingText(1, 0)
                            } else {
                                m.inputConnection?.commitText("", 1)
                            }
                        }
                        R.id.button_close -> {
                            update.invoke()
                        }
                        R.id.ImageButtonTurbo -> {
                            m.onEvent?.invoke(ValueChangedEvent)
                        }
                        else -> {
                            // Any other id is looked up in keyValues, and its string is inserted
                            // at the cursor: before "1", after "5" and key "2" commit "125" with
                            // the cursor at 2.
                            val btnText = m.keyValues[view.id] as String?
                            val new = (before?.toString() ?: "") + btnText

                            update.invoke()

                            m.inputConnection?.commitText(new + (after?.toString() ?: ""), 1)
                            m.inputConnection?.setSelection(new.length, new.length)
                        }
                    }
                }
            }
            17 -> {
                val w = obj as TicketBonusWidget
                w.onEvent?.invoke(ValueChangedEvent)
            }
            18 -> {
                TicketPaymentButtonWidget.onPaymentClick(obj as TicketPaymentButtonWidget)
            }
            19 -> {
                val w = obj as TicketPaymentFieldWidget
                // Sends OnInitKeyboard with the clicked view and the "PAYMENT_FILED" name; the
                // view must be non-null.
                w.onEvent?.invoke(OnInitKeyboard(view!!, "PAYMENT_FILED"))
            }
            20 -> {
                val w = obj as TicketRejectWidget
                // The widget is hidden before onReject runs.
                ViewUtils.setVisibleOrGone(w, false)
                w.onReject?.invoke()
            }
            21 -> {
                val w = obj as TicketStakeWidget
                // A fieldType of "STAKE_FILED" is passed through unchanged; any other value
                // becomes "STAKE_BY_COMB_FILED".
                w.onEvent?.invoke(
                    OnInitKeyboard(
                        view!!,
                        if (w.fieldType == "STAKE_FILED") "STAKE_FILED"
                        else "STAKE_BY_COMB_FILED"
                    )
                )
            }
            22 -> {
                val d = obj as ReportDialog
                d.dismiss()
            }
            23 -> {
                val selectionSheet = obj as SelectionSheet
                selectionSheet.close()
            }
            24 -> {
                val w = obj as AcceptCookieWidget
                w.onEvent?.invoke(AcceptCookies)
            }
            25 -> {
                (obj as IMVerificationActivity).onBackPressed()
            }
            // Acts only while the fragment is attached to an activity.
            26 -> {
                (obj as Fragment).activity?.onBackPressed()
            }
            27 -> {
                val w = obj as DonateButton
                // Clicks are ignored while donation is disabled.
                if (w.donationEnabled) {
                    w.onDonateClick?.invoke(Unit)
                }
            }
            28 -> {
                val w = obj as EarlyPayoutInfoWidget
                // Always passes false to the toggle.
                w.onInfoToggle?.invoke(false)
            }
            else -> {
                // Reached by every kind not listed above.
                val d = obj as FastRegisterVerifyDialog
                d.dismiss()
            }
        }
    }
}
