/*
 * Serves as a single callback object for the deposit dialog. The index given at construction
 * decides which event it reacts to and how it reads its one untyped argument. Each branch casts
 * that argument to the type its source delivers, then drives the owning DepositDialogFragment: it
 * reports errors through handleError, fills the Monri card, AllSecure card and phone number
 * widgets, marks payment rows valid or invalid, and refreshes the submit button. Two branches open
 * card-deletion sheets whose onDelete is another instance of this class with index 21 or 20, so
 * deleting a card refills the list. All view access goes through owner._binding!!, so the binding
 * must still exist when a callback fires.
 */
package deposit

import allsecure.DeleteCardBottomSheet
import app.checkin.CheckInCanceledEvent
import app.checkin.CheckInEvent
import app.checkin.CheckInGetIdEventError
import app.checkin.CheckInGetIdEventSuccess
import app.checkin.CheckInIdleEvent
import app.error.AllSecureValidationError
import app.error.ErrorResult as ApiError2
import app.error.MessageException
import app.error.PaymentValidationError
import app.payment.input.TextPaymentRow
import be.evvaria.meridianbet.core.modelui.AllSecureCardUI
import be.evvaria.meridianbet.core.modelui.MonriCardUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import paymentrow.PaymentRowView as AbstractPaymentWidget
import activity.ActivityCallback
import activity.BaseActivity
import events.PaymentMethodEvent
import app.ui.dialogs.ShowHtmlUrlDialog as DeepLinkDialog
import monri.DeleteMonriCardBottomSheet
import util.ResourceHelper
import views.setVisible

/**
 * The index is fixed for the life of the object. If a branch's cast does not match the argument, a
 * ClassCastException is thrown, so each index must be paired with a source that delivers the type
 * that branch expects.
 */
class PaymentActionHandler(
    private val owner: DepositDialogFragment, private val index: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // Indexes 0, 2, 4 and 7 read the argument as an error result. Index 2 first calls
                // hideLoader(false), 4 first calls hideNewPhoneButton(false), and 7 clears
                // loading, each before the error is handled.
                val e = p1 as ApiError2
                owner.handleError(e)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val cards = (p1 as List<MonriCardUI>?)
                // A null list is shown as empty. Checkbox visibility is recomputed only after the
                // new cards are set.
                owner._binding!!.monriCardsWidget.hideLoader(false)
                owner._binding!!.monriCardsWidget.setCards(cards ?: emptyList())
                owner._binding!!.monriCardsWidget.updateCheckboxVisibility()
                owner._binding!!.monriCardsWidget.setVisible(true)
            }
            2 -> {
                val e = p1 as ApiError2
                owner._binding!!.monriCardsWidget.hideLoader(false)
                owner.handleError(e)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val phones = (p1 as List<String>?)
                // Unlike index 22, this path calls hideNewPhoneButton(false) before the numbers
                // are set. Both pass false as the second argument to setPhoneNumbers.
                owner._binding!!.phoneNumbersWidget
                    .hideNewPhoneButton(false)
                owner._binding!!.phoneNumbersWidget
                    .setPhoneNumbers(phones ?: emptyList(), false)
                owner._binding!!.phoneNumbersWidget
                    .setVisible(true)
            }
            4 -> {
                val e = p1 as ApiError2
                owner._binding!!.phoneNumbersWidget.hideNewPhoneButton(false)
                owner.handleError(e)
            }

            5 -> {
                // A null event is ignored. Cancel and failure end loading before the error is
                // shown, and idle does nothing. A successful id lookup passes its appId to
                // walletViewModel.startCheckIn and leaves loading as it is.
                val event = p1 as CheckInEvent?
                event?.let {
                    when (it) {
                        CheckInCanceledEvent -> {
                            owner.setLoading(false)
                            owner.handleError(MessageException(ResourceHelper.getString("check_in_canceled")))
                        }
                        is CheckInGetIdEventError -> {
                            owner.setLoading(false)
                            owner.handleError(MessageException(it.message))
                        }
                        CheckInIdleEvent -> {}
                        is CheckInGetIdEventSuccess -> {
                            owner.walletViewModel.startCheckIn(it.appId)
                        }
                    }
                }
            }
            6 -> {
                // Ignores its argument and submits the payment.
                owner.submitPayment()
            }
            7 -> {
                val e = p1 as ApiError2
                owner.setLoading(false)
                owner.handleError(e)
            }
            8 -> {
                val error = p1 as ApiError2
                owner.setLoading(false)

                // AllSecure validation errors are shown inside the card widget, and every other
                // error goes to the shared handleError. Loading is cleared in both cases.
                if (error is AllSecureValidationError) {
                    owner._binding!!.allSecureWidget.showValidationError(error)
                } else {
                    owner.handleError(error)
                }
            }
            9 -> {
                // Indexes 9 and 10 behave the same. pendingState is set before submitFastDeposit
                // runs, so the submission already sees it. For a null method the safe call yields
                // null, which is not true, so it takes the else branch with hideAmountInput false
                // and bindPaymentMethod(null).
                val method = p1 as PaymentMethodUI?
                if (method?.shouldSkipFirstStep() == true) {
                    owner.pendingState = true
                    owner.submitFastDeposit()
                } else {
                    owner.hideAmountInput = method?.shouldHideAmountField() ?: false
                    owner.bindPaymentMethod(method)
                }
            }
            10 -> {
                val method = p1 as PaymentMethodUI?
                if (method?.shouldSkipFirstStep() == true) {
                    owner.pendingState = true
                    owner.submitFastDeposit()
                } else {
                    owner.hideAmountInput = method?.shouldHideAmountField() ?: false
                    owner.bindPaymentMethod(method)
                }
            }
            11 -> {
                // Indexes 11 and 12 set the amount field's error state first and only then
                // recompute the submit button, so the button sees the new state.
                owner._binding!!.paymentAmountRowWidget.setErrorState(false)
                owner.updateSubmitButtonState()
            }
            12 -> {
                owner._binding!!.paymentAmountRowWidget.setErrorState(true)
                owner.updateSubmitButtonState()
            }
            13 -> {
                val rowId = p1 as String
                // Clears the error on each TextPaymentRow whose rowId equals the argument. Rows of
                // other types are skipped, and if ids repeat, every match is cleared.
                for (i in 0 until owner._binding!!.paymentRowContainer.childCount) {
                    val row = owner._binding!!.paymentRowContainer.getChildAt(i)
                    if (row is TextPaymentRow && row.rowId == rowId) {
                        row.setError(false)
                    }
                }
                owner.updateSubmitButtonState()
            }
            14 -> {
                val e = p1 as ApiError2
                // Only a PaymentValidationError marks a row. Each child of paymentRowContainer is
                // cast to the payment row type, so the container must hold only such rows. Other
                // errors change no row but still refresh the submit button.
                if (e is PaymentValidationError) {
                    for (i in 0 until owner._binding!!.paymentRowContainer.childCount) {
                        val row = owner._binding!!.paymentRowContainer.getChildAt(i) as AbstractPaymentWidget
                        if (row.rowId == e.paymentRowError.rowId) {
                            row.setError(true)
                        }
                    }
                }
                owner.updateSubmitButtonState()
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val cards = (p1 as List<AllSecureCardUI>?)
                // Indexes 15 and 21 both show the AllSecure cards, treating null as an empty list.
                // Index 21 is also the refill used after an AllSecure card is deleted.
                owner._binding!!.allSecureWidget.setCards(cards ?: emptyList())
                owner._binding!!.allSecureWidget.setVisible(true)
            }
            16 -> {
                owner.onPaymentMethodEvent(p1 as PaymentMethodEvent)
            }
            // Indexes 17 to 19 only recompute the submit button.
            17 -> {
                owner.updateSubmitButtonState()
            }
            18 -> {
                owner.updateSubmitButtonState()
            }
            19 -> {
                owner.updateSubmitButtonState()
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val cards = (p1 as List<MonriCardUI>?)
                // Refill used after a Monri card is deleted. Unlike index 1, it leaves the loader
                // and checkbox visibility untouched.
                owner._binding!!.monriCardsWidget.setCards(cards ?: emptyList())
                owner._binding!!.monriCardsWidget.setVisible(true)
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val cards = (p1 as List<AllSecureCardUI>?)
                owner._binding!!.allSecureWidget.setCards(cards ?: emptyList())
                owner._binding!!.allSecureWidget.setVisible(true)
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val phones = (p1 as List<String>?)
                owner._binding!!.phoneNumbersWidget.setPhoneNumbers(
                    phones ?: emptyList(), false
                )
                owner._binding!!.phoneNumbersWidget.setVisible(true)
            }
            23 -> {
                val url = p1 as String
                // Indexes 23 and 26, and any index not listed, read the argument as a URL and open
                // it in the HTML dialog.
                showHtmlUrlDialog(url)
            }
            24 -> {
                owner.onPaymentMethodEvent(p1 as PaymentMethodEvent)
            }
            25 -> {
                val card = p1 as AllSecureCardUI
                // The sheet receives the card and the owner's current payment method. Its onDelete
                // is a new handler with index 21, which re-renders the AllSecure cards from the
                // list it is called with.
                DeleteCardBottomSheet().apply {
                    this.card = card
                    this.paymentMethod = owner.paymentMethod
                    onDelete = PaymentActionHandler(owner, 21)
                }.show(owner.parentFragmentManager, "DeleteCardBottomSheet")
            }
            26 -> {
                val url = p1 as String
                showHtmlUrlDialog(url)
            }
            27 -> {
                val card = p1 as MonriCardUI
                // Same flow for Monri cards, with index 20 as the refill.
                DeleteMonriCardBottomSheet().apply {
                    this.card = card
                    this.paymentMethod = owner.paymentMethod
                    onDelete = PaymentActionHandler(owner, 20)
                }.show(owner.parentFragmentManager, "DeleteMonriCardBottomSheet")
            }
            else -> {
                val url = p1 as String
                showHtmlUrlDialog(url)
            }
        }
    }

    private fun showHtmlUrlDialog(url: String) {
        // Nothing is shown when the fragment has no activity. The dialog is hosted by the
        // activity's fragment manager, not the owner's. Its dismissal callback gets the activity
        // only when it is a BaseActivity, and null otherwise.
        val activity = owner.activity
        if (activity != null) {
            DeepLinkDialog().apply {
                this.url = url
                title = null
                fullScreen = false
                showTitle = false
                closeOnBack = false
                onDismiss = ActivityCallback(activity as? BaseActivity, 2)
            }.show(activity.supportFragmentManager, "ShowHtmlUrlDialog")
        }
    }
}
