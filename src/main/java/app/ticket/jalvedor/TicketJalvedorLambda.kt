/*
 * Dispatches one callback per integer selector for a TicketFragment: invoke casts its single
 * argument to the type the chosen branch expects, then updates the fragment's binding views, its
 * view model or the hosting activity. Branch 0 renders a whole TicketUI: tab position, visibility
 * rules, the system combinations adapter and the dialogs driven by the ticket's constraint. Other
 * branches handle Result values, stake models, account data, notification toggles and ticket or
 * input events. Everything runs inside with(receiver), so binding, viewModel, translate,
 * handleEvent and other unqualified calls resolve on the fragment, and every branch that touches
 * binding throws if binding is null at that moment.
 */
package app.ticket.jalvedor

import activity.BaseActivity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.navigation.openFastBet
import app.error.ApiError
import app.state.TicketState
import app.tickets.JalvedorEvent
import app.tickets.EventClickAction
import app.tickets.OnSetBunker
import app.tickets.OpenMenuItem
import app.tickets.RemoveTicketItem
import app.tickets.TicketDataEvent
import app.tickets.TicketItemEvent
import app.tickets.TicketItemsAdapter
import app.tickets.TicketNotificationEvent
import app.tickets.ValueChangedEvent
import extensions.setVisible
import extensions.setVisibleOrInvisible
import util.AmountFormatter
import util.ResourceHelper
import app.viewmodel.DelayedStatusBlock
import app.viewmodel.removeTicketCoroutine2
import app.viewmodel.SelectCombinationBlock
import app.viewmodel.UpdateBunkerStatusBlock
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.StakeUIModel
import be.evvaria.meridianbet.core.modelui.TicketConstrainsUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import jalvedor.inputs.CaseIndexChanged
import jalvedor.inputs.ClearDistribution
import jalvedor.inputs.InputEvent
import jalvedor.inputs.InputValueModel
import jalvedor.inputs.OnInitKeyboard
import jalvedor.inputs.OnRegisterEditText
import jalvedor.inputs.StakeChanged
import jalvedor.inputs.SystemJalveDorAdapter
import jalvedor.inputs.TotalStakeChanged
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ticket.TicketFragment

import java.util.Locale

/**
 * The selector fixed at construction decides which branch every call to invoke takes, so one class
 * serves as many different callbacks over the same fragment.
 */
class TicketJalvedorLambda(
    @JvmField val receiver: TicketFragment,
    @JvmField val `$arity`: Int,
) : Function1<Any?, Any> {
    /**
     * Each branch casts p1 without checking it first, so an argument of the wrong type for the
     * selector throws ClassCastException; only branches casting to a nullable type accept null.
     * Every branch returns Unit.
     */
    override operator fun invoke(p1: Any?): Any {
        with(receiver) {
            when (`$arity`) {
                0 -> {
                    // A null TicketUI leaves every view untouched and still returns Unit.
                    val ui = p1 as TicketUI?
                    if (ui != null) {
                        // A negative forcedMode falls back to tab 0; for example -1 shows tab 0
                        // and 2 shows tab 2.
                        val modeToShow = if (ui.forcedMode < 0) 0 else ui.forcedMode
                        // The select call is skipped when the tab is already at modeToShow.
                        if (binding!!.tabs.position != modeToShow) {
                            binding!!.tabs.select(modeToShow, false)
                        }
                        // Modes 0 and 1 always show details, and mode 2 shows them only for
                        // system-in-system. For mode 2 without system-in-system, details are
                        // hidden and systemButton is shown in their place.
                        binding!!.details.setVisible(modeToShow < 2 || modeToShow == 2 && ui.isSystemInSystem)
                        binding!!.systemButton.setVisible(modeToShow == 2 && !ui.isSystemInSystem)
                        // The combinations list needs a mode above 0, at least two combinations
                        // and no system-in-system, so a single combination keeps it hidden.
                        binding!!.combinationsList.setVisible(modeToShow > 0 && ui.combinations.size > 1 && !ui.isSystemInSystem)
                        // Uses the same condition as details, but setVisibleOrInvisible is used
                        // for the bonus indicator instead of setVisible.
                        binding!!.bonusIndicator.setVisibleOrInvisible(modeToShow < 2 || modeToShow == 2 && ui.isSystemInSystem)
                        binding!!.details.setStraightMode(modeToShow == 0)
                        // The safe cast means a list without a TicketItemsAdapter silently
                        // receives no items.
                        val ticketAdapter = binding!!.itemsList.adapter as? TicketItemsAdapter
                        ticketAdapter?.submitList(ui.ticketItems)

                        binding!!.details.bind(ui)
                        // A missing bonus definition shows 0, so the label ends in (+0%).
                        binding!!.label.text = "${translate(R.string.bonus_label)} (+${ui.bonusDefinitionsUI?.activeBonusValue ?: 0}%)"
                        // Receives the tab position read after the possible select above. It also
                        // receives the euro sign when f1_2.e upper-cased with Locale.ROOT equals
                        // EUR, and f1_2.e unchanged otherwise.
                        binding!!.amount.bind(
                            ui,
                            binding!!.tabs.position,
                            if (f1_2.e.uppercase(Locale.ROOT) == "EUR") "\u20ac" else f1_2.e
                        )
                        // Bonus constraints become visible only when a bonus-account constraint
                        // exists and walletType is 1. setBonusConstraints below is still called,
                        // with null when there is none.
                        binding!!.amount.setVisibleBonusConstraints(ui.bonusConstrainsForBonusAccount != null && binding!!.details.walletType == 1)
                        binding!!.amount.setBonusConstraints(ui.bonusConstrainsForBonusAccount)
                        binding!!.widgetNotification.bind(ui)
                        // Rebuild the system combinations only when they differ from the adapter's
                        (binding!!.combinationsList.adapter as? SystemJalveDorAdapter)?.let { adapter ->
                            val isSame = ui.combinations.size == adapter.itemCount && ui.combinations.withIndex().all {
                                // Positions are compared only on text and isSystemInSystem, so
                                // changes in other fields do not trigger a rebuild. The size check
                                // runs first, which keeps currentList indexing in range.
                                it.value.text == adapter.currentList[it.index].text && it.value.isSystemInSystem == adapter.currentList[it.index].isSystemInSystem
                            }
                            if (!isSame) {
                                // A rebuild resets the mode to PER_SYSTEM and drops every
                                // selection and value, so a per-combination distribution set by
                                // branch 12 is lost.
                                adapter.distributionMode = "PER_SYSTEM"
                                adapter.selectedPositions.clear()
                                adapter.valueByPosition.clear()
                                ui.combinations.withIndex().forEach {
                                    // Each position gets an empty value carrying its
                                    // numberOfAllCombination and title; branch 12 later multiplies
                                    // these counts by the stake.
                                    adapter.valueByPosition[it.index] = InputValueModel(value = "", numberOfAllCombination = it.value.numberOfAllCombination, title = it.value.text)
                                }
                                // Only the first combination's isSystemInSystem flag decides
                                // whether ClearDistribution is sent through adapter.callback, and
                                // it is sent before the new list is submitted.
                                if (ui.combinations.isNotEmpty() && ui.combinations[0].isSystemInSystem) adapter.callback.invoke(
                                    ClearDistribution
                                )
                                adapter.submitList(ui.combinations)
                            }
                        }
                        // The constraint type decides which of dialog, acceptDecline and
                        // bonusGroup change; constraint types not listed fall to the empty else
                        // branch and leave them as they are.
                        ui.constrainsUI?.let { constrains ->
                            with(binding!!) {
                                when (constrains) {
                                    is TicketConstrainsUI.TicketHasChangesUI -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.TicketHasChangesUI).message
                                        acceptDecline.setVisible(false)
                                        bonusGroup.setVisible(false)
                                        details.setPayin(ui.payin)
                                        // The change dialog appears only in standalone mode;
                                        // otherwise only the views above change. A null message
                                        // falls back to the translated ticket_has_changes text.
                                        if (viewModel.isStandalone) {
                                            dialog.show(true, text ?: translate(R.string.ticket_has_changes))
                                        }
                                    }

                                    is TicketConstrainsUI.TicketBonusHasChangesUI -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.TicketBonusHasChangesUI).message
                                        acceptDecline.setVisible(false)
                                        bonusGroup.setVisible(false)
                                        details.setPayin(ui.payin)
                                        // Mirrors the plain change case, but uses the bonus
                                        // fallback text and passes isBonus = true.
                                        if (viewModel.isStandalone) dialog.show(
                                            true,
                                            text ?: translate(R.string.ticket_has_bonus_changes),
                                            isBonus = true
                                        )
                                    }

                                    is TicketConstrainsUI.AuthorizationWaitForAcceptOrDeclineUI -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.AuthorizationWaitForAcceptOrDeclineUI).message
                                        // Clears any waiting state before showing accept/decline.
                                        // The condition is written the other way round from the
                                        // amount binding (not EUR passes f1_2.e), yet it picks the
                                        // same symbol.
                                        dialog.setWaiting(null, false)
                                        acceptDecline.show(
                                            ui,
                                            if (f1_2.e.uppercase(Locale.ROOT) != "EUR") f1_2.e else "\u20ac",
                                            text ?: translate(R.string.accept_or_decline_ticket_changes),
                                            false
                                        )
                                        bonusGroup.setVisible(true)
                                        details.setPayin(ui.payin)
                                    }

                                    is TicketConstrainsUI.TicketBonusResubmitRequired -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.TicketBonusResubmitRequired).message
                                        dialog.setWaiting(null, false)
                                        // The final true separates the bonus resubmit case from
                                        // plain authorization, which passes false; the bonus group
                                        // is shown in both cases.
                                        acceptDecline.show(
                                            ui,
                                            if (f1_2.e.uppercase(Locale.ROOT) != "EUR") f1_2.e else "\u20ac",
                                            text ?: translate(R.string.accept_or_decline_ticket_changes_bonus),
                                            true
                                        )
                                        bonusGroup.setVisible(true)
                                        details.setPayin(ui.payin)
                                    }

                                    is TicketConstrainsUI.ConstrainsWaitingAuthorizationUI -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.ConstrainsWaitingAuthorizationUI).message
                                        // Waiting constraints put the dialog into its waiting
                                        // state with the message, which may be null, and update
                                        // the payin.
                                        dialog.setWaiting(text, true)
                                        details.setPayin(ui.payin)
                                    }

                                    is TicketConstrainsUI.TicketRejected -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.TicketRejected).message
                                        acceptDecline.setVisible(false)
                                        bonusGroup.setVisible(false)
                                        // A rejection first sends ValueChangedEvent. When embedded
                                        // it then closes the drawers; in standalone mode it shows
                                        // the message instead, falling back to the ticket label
                                        // followed by the status.
                                        handleEvent(ValueChangedEvent)
                                        // This is a plain nullable cast, so a host activity that
                                        // is not a BaseActivity throws, unlike the as? casts used
                                        // elsewhere.
                                        if (!viewModel.isStandalone) (activity as BaseActivity?)?.closeDrawers()
                                        else messageView.show(text ?: "${translate(R.string.label_ticket)} ${ui.status}")
                                    }

                                    is TicketConstrainsUI.WaitingTicketUI -> {
                                        val text = (ui.constrainsUI as TicketConstrainsUI.WaitingTicketUI).message
                                        dialog.setWaiting(text, true)
                                        details.setPayin(ui.payin)
                                    }

                                    else -> {}
                                }
                            }
                        }
                        // dummy is shown only for a non-null dummyDescription, and description
                        // then gets an empty string.
                        binding!!.dummy.setVisible(ui.dummyDescription != null)
                        binding!!.description.text = ui.dummyDescription ?: ""
                    }
                    return Unit
                }

                1 -> {
                    val response = p1 as Result<*>
                    // Progress is hidden before the result is handled, whatever state the result
                    // is in.
                    binding!!.progress.show(false)
                    handleResult(response)
                    return Unit
                }

                2 -> {
                    binding!!.details.refresh()
                    return Unit
                }

                3 -> {
                    val it = p1 as Result<*>
                    // Only a finished success opens the right drawer; errors and loading states do
                    // nothing.
                    if (it is SuccessState<*> && !it.isLoading) (activity as? BaseActivity)?.openRight()
                    return Unit
                }

                4 -> {
                    binding!!.details.setEnableButtonDepositPayin(true)
                    // Re-enables the deposit payin button, then launches TicketFragmentCoroutine
                    // with selector 2 and no argument on the fragment's lifecycle scope.
                    lifecycleScope.launch(block = TicketFragmentCoroutine(2, null))
                    return Unit
                }

                5 -> {
                    // Behaves like branch 4, except that the cast makes a non-Result argument
                    // throw before anything changes.
                    p1 as Result<*>
                    binding!!.details.setEnableButtonDepositPayin(true)
                    lifecycleScope.launch(block = TicketFragmentCoroutine(2, null))
                    return Unit
                }

                6 -> {
                    // The cast only checks the type; the result itself is not read before details
                    // refresh.
                    p1 as Result<*>
                    binding!!.details.refresh()
                    return Unit
                }

                7 -> {
                    (p1 as String?)?.let {
                        // A null string does nothing; otherwise progress is hidden and fast bet
                        // opens with that string.
                        hideProgress()
                        openFastBet(navigator(), it, true, translate(R.string.fast_bet_title), false)
                    }
                    return Unit
                }

                8 -> {
                    when (val it = p1 as Result<*>) {
                        is ErrorResult -> {
                            // The API error's own message wins, and a translation keyed by its
                            // code is used only when that message is missing.
                            val response = (it.error as? ApiError)?.errorResponse
                            val message = response?.message
                                ?: requireContext().let { context ->
                                    ResourceHelper.translate(
                                        when (response?.code) {
                                            "CASH_OUT_NOT_ALLOWED" -> "CASH_OUT_NOT_ALLOWED"
                                            "CASH_OUT_AMOUNT_CHANGED" -> "CASH_OUT_AMOUNT_CHANGED"
                                            // With no response, or no code, the unknown-error
                                            // resource string is fetched and then also passed
                                            // through translate.
                                            null -> ResourceHelper.getString(R.string.error_unknown, context)
                                            else -> {
                                                // Any other code is translated directly. The two
                                                // named codes above map to themselves, so they reach
                                                // the same key this path would give.
                                                ResourceHelper.translate(
                                                    response.code ?: ""
                                                )
                                            }
                                        }
                                    )
                                }
                            binding!!.messageView.show(message)
                        }

                        // A loading state is ignored.
                        else -> if (!(it as SuccessState<*>).isLoading) {
                            // Any non-error result is cast to SuccessState, so another Result
                            // subtype would throw here. Progress is hidden and handleResult runs
                            // only once loading has finished.
                            hideProgress()
                            handleResult(it)
                        }
                    }
                    return Unit
                }

                9 -> {
                    // Cancels both dialog animations, ignoring any exception from cancel, and sets
                    // them to null before the dialog is shown again below.
                    hideProgress()
                    binding!!.dialog.run {
                        showAnimation?.let { animation ->
                            try {
                                animation.cancel()
                            } catch (e: Exception) {
                            }
                        }
                        hideAnimation?.let { animation ->
                            try {
                                animation.cancel()
                            } catch (e: Exception) {
                            }
                        }
                        showAnimation = null
                        hideAnimation = null
                    }
                    handleEvent(ValueChangedEvent)
                    // When embedded, only the drawers close. In standalone mode it clears the last
                    // ticket, shows the submitted dialog, starts DelayedStatusBlock on the view
                    // model's scope, enables accept-changes and sets the shared
                    // TicketState.submitted flag. Both paths refresh the ticket afterwards.
                    if (!viewModel.isStandalone) (activity as? BaseActivity)?.closeDrawers()
                    else {
                        viewModel.setLastTicket(null)
                        binding!!.dialog.show(true, translate(R.string.ticket_submited), true, true)
                        viewModel.viewModelScope.launch { DelayedStatusBlock(viewModel).invoke() }
                        binding!!.details.setAcceptChanges(true)
                        TicketState.submitted = true
                    }
                    viewModel.refreshTicket()
                    return Unit
                }

                10 -> {
                    (activity as? BaseActivity)?.closeRightDrawerIfVisible()
                    // Closes the right drawer if it is visible, hides progress and refreshes the
                    // ticket; p1 is never read.
                    hideProgress()
                    viewModel.refreshTicket()
                    return Unit
                }

                11 -> {
                    val it = p1 as Result<*>
                    // Hands any Result to handleResult without touching progress, unlike branches
                    // 1 and 8.
                    handleResult(it)
                    return Unit
                }

                12 -> {
                    (p1 as StakeUIModel?)?.let {
                        // A stake that came from the user is not written back into
                        // combinationStake; stakes from elsewhere are.
                        if (!it.isFromUser) binding!!.combinationStake.setStake(it.stake)
                        (binding!!.combinationsList.adapter as? SystemJalveDorAdapter)?.let { systemAdapter ->
                            val total = it.stake
                            // Switches to per-combination mode. If nothing is selected yet, every
                            // position from 0 up to itemCount is selected first.
                            systemAdapter.distributionMode = "PER_COMBINATION"
                            if (systemAdapter.selectedPositions.isEmpty()) {
                                repeat(systemAdapter.itemCount) { index ->
                                    systemAdapter.selectedPositions.add(index)
                                }
                            }
                            // Each selected position's value becomes numberOfAllCombination times
                            // the stake, and the sum is reported. For example, stake 2.0 with
                            // selected counts 3 and 4 gives values formatted from 6.0 and 8.0 and
                            // TotalStakeChanged(14.0).
                            var stake = 0.0
                            systemAdapter.valueByPosition.forEach {
                                if (systemAdapter.selectedPositions.contains(it.key)) {
                                    systemAdapter.valueByPosition[it.key]?.value =
                                        AmountFormatter.format((it.value.numberOfAllCombination * total))
                                    stake += (it.value.numberOfAllCombination * total)
                                }
                            }
                            systemAdapter.callback.invoke(TotalStakeChanged(stake))
                            // The values were changed in place without submitting a new list, so
                            // every row is redrawn.
                            systemAdapter.notifyDataSetChanged()
                        }
                    }
                    return Unit
                }

                13 -> {
                    (p1 as StakeUIModel?)?.let {
                        // Details and totalStake take the stake when it did not come from the
                        // user, or when it is the default stake even if it did.
                        if (!it.isFromUser || it.isDefaultStake) {
                            binding!!.details.setStake(it.stake)
                            binding!!.totalStake.setStake(it.stake)
                        }
                    }
                    return Unit
                }

                14 -> {
                    val accountUI = p1 as MyAccountUI?
                    if (accountUI != null) binding!!.details.setStandardAccountIfHasMoney(accountUI)
                    // bindAccount receives the account even when it is null;
                    // setStandardAccountIfHasMoney above runs only for a non-null account.
                    binding!!.details.bindAccount(accountUI)
                    val ticketCount = (binding!!.itemsList.adapter as? TicketItemsAdapter)?.itemCount
                        ?: 0
                    // A non-null account with no ticket items triggers a refresh. A missing
                    // TicketItemsAdapter counts as zero items, so it also refreshes.
                    if (accountUI != null && ticketCount <= 0) viewModel.refreshTicket()
                    return Unit
                }

                15 -> {
                    val event = p1 as TicketNotificationEvent
                    // The single case matches the cast type, so every event toggles the widget:
                    // when visible it is hidden, and any other visibility shows it.
                    when (event) {
                        is TicketNotificationEvent -> {
                            binding!!.widgetNotification.setVisible(binding!!.widgetNotification.visibility != View.VISIBLE)
                            return Unit
                        }
                    }
                }

                16 -> {
                    // Branches 16 to 19, 21 and 22 all forward the event to handleEvent unchanged
                    // and without the isLocked check used by branch 25.
                    val event = p1 as JalvedorEvent
                    handleEvent(event)
                    return Unit
                }

                17 -> {
                    val event = p1 as JalvedorEvent
                    handleEvent(event)
                    return Unit
                }

                18 -> {
                    val event = p1 as JalvedorEvent
                    handleEvent(event)
                    return Unit
                }

                19 -> {
                    val event = p1 as JalvedorEvent
                    handleEvent(event)
                    return Unit
                }

                20 -> {
                    val it = p1 as Result<*>
                    // Clears the dialog's waiting state before the submit result is processed; the
                    // else branch does the same.
                    binding!!.dialog.setWaiting(null, false)
                    handleSubmitResult(it)
                    return Unit
                }

                21 -> {
                    val event = p1 as JalvedorEvent
                    handleEvent(event)
                    return Unit
                }

                22 -> {
                    val event = p1 as JalvedorEvent
                    handleEvent(event)
                    return Unit
                }

                23 -> {
                    val event = p1 as TicketItemEvent
                    // While isLocked returns true, item events are dropped.
                    if (!isLocked()) {
                        when (event) {
                            is RemoveTicketItem -> {
                                val ticketItemId = event.ticketItemId
                                // Posts a loading state to settingsLive first, then removes the
                                // item with removeTicketCoroutine2 on the IO dispatcher.
                                viewModel.settingsLive.postValue(LoadingResource(SuccessState(null, true)))
                                viewModel.viewModelScope.launch(Dispatchers.IO) { removeTicketCoroutine2(viewModel, ticketItemId) }
                            }
                            is EventClickAction -> (activity as? BaseActivity)?.onOpenEvent(event.event.toLong())
                            is OnSetBunker -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.UpdateBunkerStatusBlock(event.ticketItemId) }
                            is OpenMenuItem -> (activity as? BaseActivity)?.onOpenMenuItem(event.menuItem)
                        }
                    }
                    return Unit
                }

                24 -> {
                    val event = p1 as InputEvent
                    // Input events are dropped while locked, just like item events in branch 23.
                    if (!isLocked()) {
                        when (event) {
                            is CaseIndexChanged -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.SelectCombinationBlock(event.index) }
                            is StakeChanged -> {
                                // A single stake change clears the combination stake and sets the
                                // total to the event's stake.
                                binding!!.combinationStake.clear()
                                binding!!.totalStake.setStake(event.stake)
                            }

                            is TotalStakeChanged -> binding!!.totalStake.setStake(event.amount)
                            is OnInitKeyboard -> {
                                // Showing the keyboard hides the detail buttons and hands the
                                // keyboard the event's input connection.
                                binding!!.keyboard.setVisible(true)
                                binding!!.details.setButtonsVisible(false)
                                binding!!.keyboard.inputConnection = event.inputConnection
                            }

                            is OnRegisterEditText -> binding!!.keyboard.resetKeyboard(event.editText)
                            // ClearDistribution is matched as a value rather than by type, and it
                            // clears both stake inputs.
                            ClearDistribution -> {
                                binding!!.combinationStake.clear()
                                binding!!.totalStake.clear()
                            }
                        }
                    }
                    return Unit
                }

                25 -> {
                    val event = p1 as JalvedorEvent
                    // Uses the same forwarding as branches 16 to 22, but only when isLocked
                    // returns false.
                    if (!isLocked()) handleEvent(event)
                    return Unit
                }

                26 -> {
                    // Every TicketDataEvent starts a payin with the current accept-changes choice,
                    // the wallet type and true.
                    when (p1 as TicketDataEvent) {
                        is TicketDataEvent ->
                            viewModel.payin(
                                binding!!.details.shouldAcceptChanges(),
                                binding!!.details.walletType,
                                true)
                    }
                    return Unit
                }

                27 -> {
                    // A null amount is shown as a payin of 0.0.
                    val it = p1 as Double?
                    binding!!.details.setPayin(it ?: 0.0)
                    return Unit
                }

                28 -> {
                    // Follows branch 9's embedded path without the animation cleanup. It uses a
                    // plain cast on the activity, so a host that is not a BaseActivity throws.
                    hideProgress()
                    handleEvent(ValueChangedEvent)
                    (activity as BaseActivity?)?.closeDrawers()
                    viewModel.refreshTicket()
                    return Unit
                }

                else -> {
                    // Any selector not listed above, including negative values and values above
                    // 28, behaves exactly like branch 20.
                    val it = p1 as Result<*>
                    binding!!.dialog.setWaiting(null, false)
                    handleSubmitResult(it)
                    return Unit
                }
            }
        }
    }
}
