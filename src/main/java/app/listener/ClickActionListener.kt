/*
 * Routes every click through one View.OnClickListener: the integer action picks a handler, and
 * owner and payload are cast to the types that handler expects, so a listener built with
 * mismatched types throws ClassCastException only when clicked. Most handlers pass a model to an
 * adapter or widget callback, or flip a dropdown or expand state and swap the matching drawable. A
 * few start real work: loading a ticket on the IO dispatcher, copying a ticket code, or rewriting
 * the stored credentials list. Any action outside 0 to 28 falls to the share-view expand toggle.
 * The listener keeps only its three constructor values; all changing state lives in the owners.
 */
package app.listener

import app.ui.event.OpenSportsEvent
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.actions.LambdaDispatcher
import activity.BaseActivity
import databinding.AccountTransferItemBinding
import E5.BankAccountAutocompleteBinding
import databinding.CurrencyFieldBinding
import databinding.DocumentFieldBinding
import databinding.LayoutPayoutRetailConfirmBinding as PayoutRetailTicketConfirmBinding
import E5.PeruCityAutocompleteBinding
import E5.SelectFieldBinding
import E5.TicketDetailsBinding
import databinding.TicketDialogBinding
import databinding.TicketExpandedBinding
import E5.TicketExpandedShareBinding
import E5.WalletInfoBinding
import extensions.setVisible
import M5.TicketSelected
import app.tickets.ShareTicketView as TurboPayoutTicket
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import be.evvaria.meridianbet.core.modelui.BankAccountUI
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.MonriCardUI
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.modelui.event.BankConfigItemUI
import be.evvaria.meridianbet.core.modelui.limit.LimitAvailabilityPeriodUI
import be.evvaria.meridianbet.shared.ui.view.widget.payments.BankAccountAutocompleteTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.PayoutRetailTicketConfirmDialogWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.WalletInfoWidget2
import be.evvaria.meridianbet.shared.ui.view.widget.payments.monri.AutocompleteChooseCardMonriWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterPeruCityAutocompleteTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTimeFilter
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketExpandedView
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketExpandedViewForShare
import live.favorites.ChooseLiveFilterDialog
import live.favorites.LivePageFragment
import fastlogin.FastLoginFragment
import chooseuser.ChooseUserAdapter
import app.credentials.CredentialStore
import app.chat.ui2.MessageAdapter
import j7.BetShopAdapter
import j7.ConfirmPayoutEvent
import j7.RefreshWalletEvent
import k7.BankAccountAdapter
import k7.BankConfigAdapter
import app.odds.FavouriteGame as AddRemoveSelection
import app.odds.MarketsAdapter as BetBuilderEvent
import viewholder.CasinoAdapter as ColorIds
import app.odds.MarketsAdapter
import app.odds.SelectionAdapter
import app.odds.SelectionClicked
import app.odds.ShowEarlyPayoutInfo
import ticket.dialog.BaseTicketDialogFragment
import ticket.dialog.TicketCallback
import ticket.dialog.TicketDetailsDialog
import n7.PaysafeCountryAdapter
import app.registration.fields.CurrencyField
import app.registration.fields.DocumentField
import app.registration.fields.FormFocusHandler
import app.registration.fields.GeoPredictionAdapter
import app.registration.fields.RegistrationSwitchFieldView
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTimeFilterEvent
import ui.selection.OnOpenDropDown
import ui.selection.UiEvent
import ui.selection.OnOpenLink
import app.casino.repository.SecureStorage
import util.ResourceHelper
import app.viewmodel.LoadTicketTask
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The payout dialog's code field and the ticket code it pays out, under the names the handlers use.
private val PayoutRetailTicketConfirmBinding.input get() = editTextQuickCode
private val PayoutRetailTicketConfirmDialogWidget.ticketCode get() = ticketId

// Shared click listener: [action] selects the handler, [owner] and [payload] are its inputs.
class ClickActionListener(val action: Int, val owner: Any?, val payload: Any?) :
    View.OnClickListener {
    /**
     * The clicked view v is never read; the handler and its inputs come only from action, owner
     * and payload.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Only the period's dayOfWeek reaches the adapter callback, not the whole period
            // model.
            0 -> {
                (owner as LimitAvailabilityPeriodAdapter).callback.invoke((payload as LimitAvailabilityPeriodUI).dayOfWeek)
            }

            1 -> {
                val fragment = owner as LivePageFragment
                val navigator = fragment.navigator()
                val selectedFilter = fragment.liveViewModel.getSelectedFilter()
                val binding = payload as AccountTransferItemBinding
                // The filter dialog's selection handler is LambdaDispatcher action 22 bound to the
                // same fragment and binding, and the dialog opens with the fragment's current
                // filter preselected.
                val onSelect = LambdaDispatcher(22, fragment, binding)
                val dialog = ChooseLiveFilterDialog()
                dialog.onSelect = onSelect
                dialog.selectedFilter = selectedFilter
                dialog.show(navigator.fragmentManager, "BOTTOM_SHEET_CHOOSE_LIVE_FILTER")
            }

            2 -> {
                val fragment = owner as FastLoginFragment
                val binding = payload as AccountTransferItemBinding
                // Two modes: with a selectedName the click deletes that stored account and
                // refreshes the list; without one it confirms the adapter's selected user.
                if (fragment.selectedName != null) {
                    val appSessionViewModel = fragment.viewModel.value
                    // The filter drops every entry with that username, so duplicates of the name
                    // all go.
                    val credentials = appSessionViewModel.imageLoader.loadCredentials()
                        .filter { it.username != fragment.selectedName }
                    val secureStorage = appSessionViewModel.imageLoader.storage
                    try {
                        val cipherState = SecureStorage.createEncryptCipher()
                        // The reduced list is saved only when cipher creation returns a success
                        // holding a non-null Cipher; otherwise storage keeps the old list. Any
                        // exception is caught, so the code below runs either way.
                        if (cipherState !is ErrorState) {
                            val cipher = (cipherState as SuccessState<*>).data as Cipher?
                            if (cipher != null) {
                                secureStorage.save(
                                    SecureStorage.encrypt(CredentialStore.serializeCredentials(ArrayList(credentials)), cipher),
                                    "ciphertext_wrapper_credentials"
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // Credentials are read again rather than reusing the filtered list, so the
                    // adapter shows what storage holds now; if the save did not happen, the
                    // removed user still appears.
                    val users = appSessionViewModel.imageLoader.loadCredentials()
                    if (users.isNotEmpty()) {
                        val recycler = binding.recyclerViewAccounts
                        val usernames = users.map { it.username }
                        // Keeps the current selection if it is still stored, else picks the first
                        // user. Example: users [a, b] with c selected gives a; a null selection is
                        // also not in the list, so it becomes a too.
                        if ((recycler.adapter as ChooseUserAdapter?)?.selected?.username !in usernames) {
                            (recycler.adapter as ChooseUserAdapter?)?.selected = users[0]
                        }
                        (recycler.adapter as ChooseUserAdapter?)?.submitList(users)
                        fragment.showSelectedUser(null)
                    } else {
                        // No stored accounts remain, so the fragment closes.
                        fragment.dismiss()
                    }
                } else {
                    val adapter = binding.recyclerViewAccounts.adapter
                    // Confirming needs a ChooseUserAdapter with a non-null selection; otherwise
                    // the click does nothing and the fragment stays open.
                    if (adapter is ChooseUserAdapter) {
                        val user = adapter.selected
                        if (user != null) {
                            fragment.listener?.invoke(user)
                            fragment.dismiss()
                        }
                    }
                }
            }

            3 -> {
                val objC = owner as MessageAdapter
                val coordsString = payload as String
                // The payload must be two numbers joined by a comma and a space. Example: "44.8,
                // 20.46" gives 44.8 and 20.46. Without that separator coords[1] throws
                // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
                val coords = coordsString.split(", ")
                MessageAdapter.getCallback(objC).onLocationPicked(coords[0].toDouble(), coords[1].toDouble())
            }

            4 -> {
                val binding = owner as BankAccountAutocompleteBinding

                // Toggles when there is no adapter or the adapter has items; an adapter with zero
                // items makes the click do nothing.
                if (binding.list.adapter == null || binding.list.adapter?.itemCount != 0) {
                    val widget = payload as BankAccountAutocompleteTextWidget
                    // The background is picked from the state before the toggle: a visible list is
                    // about to close, so it gets the unfocused background.
                    if (widget.recyclerVisible) {
                        binding.input.setBackgroundResource(R.drawable.background_edit_text_unfocused)
                    } else {
                        binding.input.setBackgroundResource(R.drawable.background_edit_text_open)
                    }
                    widget.toggleRecycler()
                }
            }

            5 -> {
                val betShop = owner as BetShopUI
                // A shop whose betShopId is -100 is not forwarded; any other id goes to the
                // adapter callback.
                if (betShop.betShopId != -100L) {
                    (payload as BetShopAdapter).callback.invoke(betShop)
                }
            }

            6 -> {
                val popup = owner as PayoutRetailTicketConfirmDialogWidget
                popup.setLoading(true)
                val listener = popup.listener ?: return
                // The event pairs the widget's ticket code with the text typed in the dialog's
                // input field.
                listener(
                    ConfirmPayoutEvent(
                        popup.ticketCode,
                        (payload as PayoutRetailTicketConfirmBinding).input.text.toString()
                    )
                )
            }

            7 -> {
                (owner as WalletInfoBinding).actionButton.isEnabled = false
                val widget = payload as WalletInfoWidget2
                widget.setLoading(true)
                widget.listener?.invoke(RefreshWalletEvent)
            }

            8 -> {
                val bankAccount = payload as BankAccountUI
                val adapter = owner as BankAccountAdapter
                // The selection is set before notifyDataSetChanged so the rebind draws it; the
                // callback then gets the same account.
                adapter.selected = bankAccount
                adapter.notifyDataSetChanged()
                adapter.callback.invoke(bankAccount)
            }

            9 -> {
                val le = owner as BankConfigAdapter
                le.callback.invoke(payload as BankConfigItemUI)
            }

            10 -> {
                val le = owner as AutocompleteChooseCardMonriWidget
                le.onCardChosen?.invoke(payload as MonriCardUI)
            }

            11 -> {
                val le = owner as ColorIds
                // The payload must be an EventRowUI; only its id goes on, inside OpenSportsEvent.
                val event = (payload as EventUI) as EventRowUI
                le.callback.invoke(OpenSportsEvent(event.id))
            }

            12 -> {
                val adapter = owner as BetBuilderEvent
                val header = (payload as MatchDetailsUI) as GameHeaderUI
                // Sends the header's templateId and its current favourite flag.
                adapter.callback.invoke(AddRemoveSelection(header.templateId, header.favourite))
            }

            13 -> {
                val adapter = owner as MarketsAdapter
                // Sends the adapter items whose gCollapsedId matches the header's. Example: items
                // with ids 5, 5 and 7 and a header with 5 send two items. With no items the
                // payload cast never runs and an empty list is sent.
                adapter.onPayoutInfo.invoke(ShowEarlyPayoutInfo((adapter.items as Iterable<MatchDetailsUI>).filter {
                    it.gCollapsedId == (payload as GameHeaderUI).gCollapsedId
                }))
            }

            14 -> {
                val selection = owner as SelectionUI
                // Selections with isLessThanOne set are ignored.
                if (selection.isLessThanOne.not()) {
                    val pom = payload as SelectionAdapter
                    pom.callback.invoke(SelectionClicked(selection.id))
                }
            }

            15 -> {
                val binding = owner as TicketDialogBinding
                // Progress shows and the icon hides before the load starts; the keyboard is hidden
                // only when the activity is a BaseActivity.
                binding.progress.setVisible(true)
                binding.icon.setVisible(false)

                val dialog = payload as BaseTicketDialogFragment
                val input = binding.input as EditText
                (dialog.activity as? BaseActivity)?.hideKeyboard(input)

                val ticketViewModel = dialog.ticketViewModel()
                val ticketId = input.text.toString()
                // LoadTicketTask runs on Dispatchers.IO in viewModelScope, so it is cancelled when
                // the ticket view model is cleared; the typed text is passed as is, even when
                // empty.
                ticketViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = LoadTicketTask(ticketViewModel, ticketId, null)
                )
            }

            16 -> {
                val ticketItem = owner as TicketUI
                val ticketDetailsDialog = payload as TicketDetailsDialog
                // The temporary ticket code wins; the dialog's ticketId is used only when it is
                // null.
                val ticketId = ticketItem.temporaryTicketCode ?: ticketDetailsDialog.ticketId
                val activity: Context? = ticketDetailsDialog.activity
                try {
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE. With no activity the
                    // manager is null and no clip is set; any exception in the copy or the toast
                    // is caught.
                    val manager = activity?.getSystemService("clipboard") as ClipboardManager?
                    val data = ClipData.newPlainText("", ticketId)
                    manager?.setPrimaryClip(data)
                    Toast.makeText(activity, ResourceHelper.translate("content_copied"), Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                }
            }

            17 -> {
                val ticketDetailsDialog = owner as TicketDetailsDialog

                val state = ticketDetailsDialog.ticketViewModel().historyLive.value?.state
                // Sharing needs the history state to be a success with a ticket that has at least
                // one item; otherwise the click is ignored.
                if (state is SuccessState<*>) {
                    val ticket = (state as SuccessState<out TicketUI?>).data
                    if (ticket != null && !ticket.ticketItems.isNullOrEmpty()) {
                        val viewForShare =
                            ((payload as TicketDetailsBinding).ticketForShare as TicketExpandedViewForShare).viewForShare
                        ticketDetailsDialog.handleEvent(TurboPayoutTicket(ticket, viewForShare))
                    }
                }
            }

            18 -> {
                (owner as PaysafeCountryAdapter).callback.invoke(payload as PaysafeAllowedCountriesUI)
            }

            19 -> {
                val binding = payload as SelectFieldBinding
                // Binds the select field to the focus handler through its static bind method.
                FormFocusHandler.bind(owner as FormFocusHandler, binding)
            }

            20 -> {
                val binding = owner as CurrencyFieldBinding

                // Uses the same open rule and background choice as action 4, then also emits
                // OnOpenDropDown with the widget's item id after toggling.
                if (binding.c.adapter == null || binding.c.adapter?.itemCount != 0) {
                    val widget = payload as CurrencyField
                    if (widget.recyclerVisible) {
                        binding.f.setBackgroundResource(R.drawable.background_edit_text_unfocused)
                    } else {
                        binding.f.setBackgroundResource(R.drawable.background_edit_text_open)
                    }
                    widget.toggleRecycler()
                    widget.event?.invoke(OnOpenDropDown(widget.getItemId()))
                }
            }

            21 -> {
                val binding = owner as DocumentFieldBinding

                // Same as action 20, for the document field binding.
                if (binding.d.adapter == null || binding.d.adapter?.itemCount != 0) {
                    val widget = payload as DocumentField
                    if (widget.recyclerVisible) {
                        binding.g.setBackgroundResource(R.drawable.background_edit_text_unfocused)
                    } else {
                        binding.g.setBackgroundResource(R.drawable.background_edit_text_open)
                    }
                    widget.toggleRecycler()
                    widget.event?.invoke(OnOpenDropDown(widget.getItemId()))
                }
            }

            22 -> {
                val binding = payload as PeruCityAutocompleteBinding
                // The toggle is left entirely to the widget's static toggleDropDown.
                RegisterPeruCityAutocompleteTextWidget.toggleDropDown(
                    owner as RegisterPeruCityAutocompleteTextWidget,
                    binding
                )
            }

            23 -> {
                (owner as RegistrationSwitchFieldView).event?.invoke(OnOpenLink(payload as String))
            }

            24 -> {
                (owner as GeoPredictionAdapter).listener.invoke(payload as GeoPredictionModel)
            }

            25 -> {
                // A view tagged "time" means true; any other tag, null included, means false.
                val value = (owner as View).tag == "time"
                val sportTimeFilter = payload as SportTimeFilter
                // The event fires only on a change. Example: selected false and the "time" view
                // tapped sets true, sends (true, label) and calls notifyChanged; tapping it again
                // does nothing.
                if (sportTimeFilter.selected != value) {
                    sportTimeFilter.selected = value
                    sportTimeFilter.callback?.invoke(
                        SportTimeFilterEvent(
                            sportTimeFilter.selected,
                            sportTimeFilter.label
                        )
                    )
                    sportTimeFilter.notifyChanged()
                }
            }

            26 -> {
                (payload as SportTimeFilter).let {
                    // Owner is the new label string; an equal label sends no event. This path
                    // calls refresh, not notifyChanged.
                    if (owner != it.label) {
                        it.label = owner as String
                        it.callback?.invoke(
                            SportTimeFilterEvent(
                                it.selected,
                                it.label
                            )
                        )
                        it.refresh()
                    }
                }
            }

            27 -> {
                (owner as TicketExpandedView).apply {
                    // expandDetails is flipped first, so the visibility and the arrow below use the new
                    // value. The up arrow means expanded.
                    expandDetails = !expandDetails

                    // This binding is bindings.TicketDialogBinding, a different type from the
                    // databinding one used in action 15.
                    val binding = payload as bindings.TicketDialogBinding
                    binding.detailsContainer.setVisible(expandDetails)

                    val icon = if (expandDetails) {
                        context.getDrawable(R.drawable.ic_triangle_green_up)
                    } else {
                        context.getDrawable(R.drawable.ic_triangle_green_down)
                    }
                    binding.expandImage.setImageDrawable(icon)
                }
            }

            28 -> {
                // The ticket is wrapped in TicketSelected and handed to the owner callback.
                val ticket = payload as TicketUI
                (owner as TicketCallback).invoke(
                    TicketSelected(ticket)
                )
            }

            else -> {
                (owner as TicketExpandedViewForShare).apply {
                    // Same flip-then-draw order as action 27, for the share view's expanded flag;
                    // every unlisted action lands here.
                    expanded = !expanded

                    val binding = payload as TicketExpandedShareBinding
                    binding.expandedItems.setVisible(expanded)

                    val icon = if (expanded) {
                        context.getDrawable(R.drawable.ic_triangle_green_up)
                    } else {
                        context.getDrawable(R.drawable.ic_triangle_green_down)
                    }
                    binding.arrow.setImageDrawable(icon)
                }
            }
        }
    }
}
