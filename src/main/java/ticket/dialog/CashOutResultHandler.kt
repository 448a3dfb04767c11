/*
 * Routes one asynchronous result into the cash-out dialog, and the constructor's src decides how
 * the untyped input is cast and shown. With src 1 the input must be an ApiError. Loading stops and
 * a translated message appears. The dialog is dismissed when cash-out is refused, but stays open
 * when only the amount changed. With src 0 the input is nullable payout details: the dialog's
 * payout listener is told first, then the payout layout replaces the cash-out layout. Any other
 * src takes a nullable TicketUI, stores it on the dialog and rebinds it; null leaves the ticket
 * unchanged.
 */
package ticket.dialog

import be.evvaria.meridianbet.core.modelui.PayoutDetailsUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import app.error.ApiError
import extensions.setVisible as isVisible
import util.ResourceHelper as Localization

class CashOutResultHandler(private val dialog: CashOutDialogFragment, private val src: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        with(dialog) {
            when (src) {
                1 -> {
                    // Precondition: with src 1 the input is an ApiError; anything else makes this
                    // cast throw ClassCastException.
                    val result = input as ApiError
                    // Loading is cleared before any branch runs, so it stops whether the dialog is
                    // then dismissed or kept.
                    binding!!.ticketDialogWidget.setLoading(null, isLoading = false)
                    when (result) {
                        is ApiError.CashOutNotAllowed -> {
                            showMessage(Localization.translate("CASH_OUT_NOT_ALLOWED"), true)
                            dismiss()
                        }
                        is ApiError.CashOutAmountChanged -> {
                            showMessage(Localization.translate("CASH_OUT_AMOUNT_CHANGED"), true)
                        }
                        is ApiError.BackendError -> {
                            // Backend codes are matched as strings. The three not-allowed codes
                            // all show the same CASH_OUT_NOT_ALLOWED text and close the dialog.
                            // Unknown codes fall through to the generic error display.
                            when (result.errorResponse.code()) {
                                "CASH_OUT_AMOUNT_CHANGED" -> {
                                    showMessage(Localization.translate("CASH_OUT_AMOUNT_CHANGED"), true)
                                }
                                "CASH_OUT_NOT_ALLOWED" -> {
                                    showMessage(Localization.translate("CASH_OUT_NOT_ALLOWED"), true)
                                    dismiss()
                                }
                                "CASH_OUT_NOT_ALLOWED_TICKET_CHANGED" -> {
                                    showMessage(Localization.translate("CASH_OUT_NOT_ALLOWED"), true)
                                    dismiss()
                                }
                                "CASH_OUT_OFFER_NOT_AVAILABLE_FOR_TICKET_WITH_ID" -> {
                                    showMessage(Localization.translate("CASH_OUT_NOT_ALLOWED"), true)
                                    dismiss()
                                }
                                else -> {

                                    showError(result)
                                }
                            }
                        }
                        else -> {
                            showError(result)
                        }
                    }
                }
                0 -> {
                    val result = input as PayoutDetailsUI?
                    with(onPayoutActionListener) {
                        // The listener is told before the views change; a null listener is skipped
                        // by the safe call.
                        this?.invoke(PayoutCompleted)
                    }
                    binding!!.ticketDialogWidget.setLoading(null, isLoading = false)
                    // A payout of 12.5 with currency EUR gives the text "12.5 EUR".
                    binding!!.textViewPayout.text = "${result?.payout} ${result?.currency}"

                    binding!!.layoutPayout.isVisible(true)
                    binding!!.layoutCashOut.isVisible(false)
                }
                else -> {
                    val ticketUI = input as TicketUI?
                    if (ticketUI != null) {
                        ticket = ticketUI
                        bindTicket()
                    }
                }
            }
        }
    }
}
