/*
 * Packs many unrelated view handlers into one function object: the fixed kind picks a branch, and
 * each branch casts target and p1 to the types that branch expects, throwing ClassCastException on
 * a mismatch. Callers build it once per use and pass it wherever an (Any?) -> Any? is needed, for
 * example FastLoginFragment for string lookup and account selection. Most branches return Unit,
 * but kind 25 returns a string result and kinds 26 to 28 return a LiveData. Any kind outside 0 to
 * 28, including negative ones, falls into the check-in branch.
 */
package fastlogin

import amount.BetAmountHolder
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.liveData
import paymentwidget.BankAccountPresenceEvent
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.BankAccountUI
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.modelui.ChooseTimeUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI
import be.evvaria.meridianbet.core.usecase.model.GetCasinoBannersValue
import be.evvaria.meridianbet.core.usecase.model.GetCasinoSectionsByPageValue
import be.evvaria.meridianbet.shared.ui.view.widget.event.EarlyPayoutInfoWidget
import be.evvaria.meridianbet.shared.ui.view.widget.mybets.MyBetsExpandedView
import be.evvaria.meridianbet.shared.ui.view.widget.payments.BankAccountAutocompleteTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.InputBetShopWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.MainBankTransferWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.monri.MonriSelectedCardWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterPeruCityAutocompleteTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterStepsTab as RegistrationPagesWidget
import be.evvaria.meridianbet.shared.ui.view.widget.time.ChooseTimeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.time.DefaultDatePickerWidget
import app.tickets.AutoCashAction
import app.tickets.JalvedorEvent
import app.tickets.ValueChangedEvent
import app.chat.ChatJsonUtil
import app.checkin.CheckInEvent
import chooseuser.UserSelected
import databinding.CasinoTransactionBinding
import databinding.MyBetsExpandedBinding
import databinding.RetailTicketConfirmBinding
import databinding.TicketDialogBinding
import databinding.TicketScanBinding
import datepicker.DatePickerEvent
import auth.dialogs.FingerprintDialogFragment
import app.ui.dialogs.ViewUtils
import paysafeinputs.ViewHolderAction
import paysafeinputs.PaysafeInputWidget as ViewHolderTextAction
import app.registration.fields.CountryField
import app.registration.fields.CurrencyField
import app.registration.fields.DocumentField
import registration.TextRegistrationField
import ui.selection.RegisterRequest
import util.ResourceHelper
import search.OddsSearchHolder
import app.odds.OnChangeSearch
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.viewmodel.BetViewModel
import app.viewmodel.CasinoBannersSource
import app.viewmodel.CasinoSectionsLiveData
import app.viewmodel.CheckInViewModel
import app.viewmodel.GameViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SourceLiveDataBuilder

// Callback shared by several views; kind selects the action performed on target.
class WidgetCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * A run block yields its last expression, so each branch's final call becomes the returned
     * value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0: receives the adapter's UserSelected and refreshes the fast-login dialog, which
        // needs its binding present.
        0 -> run {
            val user = p1 as UserSelected
            val host = target as FastLoginFragment
            host.selectedName = user.name
            host.showSelectedUser(host.selectedName)
        }
        // Kind 1 ignores p1.
        1 -> (target as FingerprintDialogFragment).dismiss()
        2 -> run {
            val event = p1 as JalvedorEvent
            // Only a ValueChangedEvent hides the keyboard; every other JalvedorEvent returns Unit
            // with no effect.
            if (event is ValueChangedEvent) {
                // Resets a static label shared by every user of ChatJsonUtil before hiding the
                // keyboard.
                ChatJsonUtil.defaultLabel = ""
                ViewUtils.setVisible((target as MyBetsExpandedBinding).keyboard, false)
            }
            Unit
        }
        // Kind 3 forwards the AutoCashAction; with no ticketListener nothing happens.
        3 -> {
            val action = p1 as AutoCashAction
            (target as MyBetsExpandedView).ticketListener?.invoke(action)
            Unit
        }
        // Kind 4 treats -1 as "nothing selected". Index 2 enables confirm, while -1 disables it;
        // the holder's binding must already exist.
        4 -> run {
            val index = p1 as Int
            val holder = target as BetAmountHolder
            holder.selectedIndex = index
            val button = holder.binding!!.buttonConfirm as Button
            button.setEnabled(index != -1)
        }
        5 -> run {
            val item = p1 as BankAccountUI
            (target as BankAccountAutocompleteTextWidget).selectItem(item, true)
        }
        // Kind 6 maps p1 straight onto the submit button's enabled state.
        6 -> run {
            val enabled = p1 as Boolean
            ((target as CasinoTransactionBinding).buttonSubmit as Button).setEnabled(enabled)
        }
        7 -> run {
            val shop = p1 as BetShopUI
            InputBetShopWidget.onBetShopSelected(target as InputBetShopWidget, shop)
        }
        // Kind 8 stores the account before firing BankAccountPresenceEvent(true), so the field is
        // already updated when the listener is called.
        8 -> {
            val item2 = p1 as BankAccountUI
            (target as MainBankTransferWidget).let {
                it.bankAccount = item2
                it.listener?.invoke(BankAccountPresenceEvent(true))
            }
            Unit
        }
        // Kind 9 enables confirm only for exactly six characters: "12345" and "1234567" stay
        // disabled, while "123456" enables it.
        9 -> run {
            val code = p1 as String
            (target as RetailTicketConfirmBinding).buttonConfirm.setEnabled(code.length == 6)
        }
        10 -> run {
            val visible = p1 as Boolean
            ViewUtils.setVisible((target as TicketScanBinding).indicatorView as EarlyPayoutInfoWidget, visible)
        }
        11 -> {
            val id = p1 as String
            MonriSelectedCardWidget.updateSelectedCard(target as MonriSelectedCardWidget, id)
        }
        12 -> run {
            val text = p1 as String
            (target as OddsSearchHolder).callback.invoke(OnChangeSearch(text))
            Unit
        }
        // Kind 13 hides the indicator when the text is empty and the action view otherwise. With
        // "" the action view shows; with "a" the indicator shows.
        13 -> run {
            val text = p1 as String
            val b = target as TicketScanBinding
            val imageActiveButton = b.indicatorView as ImageFilterView
            ViewUtils.setGone(imageActiveButton, text.isEmpty())
            ViewUtils.setGone(b.actionView as ImageView, text.length > 0)
        }
        14 -> {
            val country = p1 as PaysafeAllowedCountriesUI
            ViewHolderAction.selectCountry(target as ViewHolderAction, country)
        }
        15 -> {
            val text = p1 as String
            ViewHolderTextAction.doAfterTextChanged(target as ViewHolderTextAction, text)
        }
        // Kind 16 calls toggleCorrectInput only after value holds the new text.
        16 -> run {
            val text = p1 as String
            val x = target as TextRegistrationField
            x.value = text
            x.toggleCorrectInput()
        }
        17 -> {
            val item3 = p1 as AutocompleteUI
            (target as CurrencyField).selectItem(item3, true)
        }
        18 -> {
            val item4 = p1 as DefaultEditTextUI
            (target as DocumentField).selectItem(item4, true)
        }
        19 -> {
            val item5 = p1 as AutocompleteUI
            (target as RegisterPeruCityAutocompleteTextWidget).selectItem(item5, true)
        }
        // Kind 20 fills both RegisterRequest fields only when item.unique is exactly true; false
        // or null sends RegisterRequest(null, null).
        20 -> run {
            val name = p1 as String
            val v = target as CountryField
            v.setValue(name)
            v.event?.invoke(RegisterRequest(if (v.item.unique == true) v.item.id else null, if (v.item.unique == true) v.value.toString() else null))
            Unit
        }
        // Kind 21: updateUi runs after currentPage is assigned, so it sees the new page.
        21 -> run {
            val page = p1 as Int
            (target as RegistrationPagesWidget).let {
                it.currentPage = page
                it.updateUi()
            }
        }
        // Kind 22 matches kind 2 for TicketDialogBinding, without resetting the shared label.
        22 -> run {
            val event2 = p1 as JalvedorEvent
            if (event2 is ValueChangedEvent) {
                ViewUtils.setVisible((target as TicketDialogBinding).keyboard, false)
            }
            Unit
        }
        23 -> {
            val item6 = p1 as ChooseTimeUI
            ChooseTimeWidget.onTimeSelected(target as ChooseTimeWidget, item6)
        }
        24 -> {
            val date = p1 as DatePickerEvent
            (target as DefaultDatePickerWidget).handleEvent(date)
        }
        // Kind 25 takes a string resource id and needs a Context target; FastLoginFragment uses it
        // for every label.
        25 -> run {
            val id2 = p1 as Int
            ResourceHelper.getString(id2, target as Context)
        }
        // Kind 26 ignores p1, and each call builds a new LiveData with a fresh source.
        26 -> run {
            val source = SourceLiveDataBuilder(target as GameViewModel, null)
            liveData(block = source)
        }
        // Kinds 27 and 28 pass p1 as the request value into a new LiveData source on each call.
        27 -> run {
            val value = p1 as GetCasinoBannersValue
            val source = CasinoBannersSource(target as SearchViewModel, value, null)
            liveData(block = source)
        }
        28 -> run {
            val value = p1 as GetCasinoSectionsByPageValue
            val source = CasinoSectionsLiveData(target as BetViewModel, value, null)
            liveData(block = source)
        }
        else -> run {
            // Any other kind wraps the CheckInEvent in a SuccessState and posts it to
            // checkInError; postValue may be called from any thread.
            val resource = p1 as CheckInEvent
            (target as CheckInViewModel).checkInError.let {
                it.postValue(
                    LoadingResource(
                        SuccessState(resource, 2, false)
                    )
                )
            }
        }
    }
}
