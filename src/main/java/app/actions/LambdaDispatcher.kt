package app.actions

import android.text.Selection
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import base.DaoDefaults
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.DonationUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import be.evvaria.meridianbet.core.room.model.CurrentLimitModel
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDetailsWidget
import be.evvaria.meridianbet.shared.ui.view.widget.event.EarlyPayoutInfoWidget
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.IpificationMtsWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.PayoutRetailTicketConfirmDialogWidget
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTabFilter
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketAutoCashWidget
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketExpandedView
import callback.PickerCallback
import casino.CasinoGamesFragment
import choosegame.ChooseGameCleared
import choosegame.ChooseGameResult
import choosegame.ChooseGameSelected
import com.google.android.material.textfield.TextInputLayout
import conversion.ValueConverter
import databinding.EventDetailsBinding
import databinding.GameGridBinding
import databinding.GameListBinding
import databinding.IpificationMtsBinding
import databinding.LeftMenuBinding
import databinding.LimitInputBinding
import databinding.PayoutRetailTicketDialogBinding
import databinding.SearchBinding
import databinding.AccountTransferItemBinding
import live.favorites.LivePageFragment
import databinding.TicketAutoCashBinding
import databinding.TicketExpandedBinding
import app.databinding.VerificationBinding
import donation.DonationAdapter
import donation.DonationSelected
import earlypayout.EarlyPayoutInfo
import eventdetails.EventDetailsFragment
import gameadapter.GamesAdapter
import gamemodel.GameGroupItem
import gamemodel.GameItem
import games.GameGridFragment
import games.GameListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import leftmenu.LeftMenuDialog
import limits.LimitInputView
import limits.LimitValueChanged
import payoutdialog.PayoutRetailTicketDialog
import payoutresult.PayoutCancelled
import payoutresult.PayoutConfirmResult
import payoutresult.PayoutConfirmed
import persistence.BundleUtils
import persistence.SuspendEvaluator
import picker.PickerConfig
import picker.PickerEvent
import picker.PickerState
import ui.search.SearchFragment
import app.events.ui.SearchResultsAdapter
import sport.SportGamesFragment
import storage.NullChecks
import update.PickerUpdate
import app.ui.dialogs.ViewUtils
import app.fragment.VerificationDialog
import app.viewmodel.CasinoViewModel
import app.tickets.TicketAccountTypeChanged
import viewmodel.GameSelectionViewModel
import viewmodel.PayoutTicketCoroutine
import app.viewmodel.ResendCodeCoroutine
import viewmodel.SearchCoroutine
import viewmodel.SelectGameCoroutine

/**
 * Consolidated Function1 lambda replacement.
 * kind identifies the lambda; primary/secondary are the captured fields.
 */
class LambdaDispatcher(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {
    /**
     * Serves as many different one-argument callbacks, chosen by kind. Each branch casts primary,
     * secondary and p1 to its own types, so pairing a kind with the wrong fields fails with a
     * ClassCastException. Any kind outside 0 to 28 falls into the game-grid branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        var lhmOnChanged1: GamesAdapter? = null
        when (kind) {
            // Kinds 0 to 5 forward to suspend helpers through the given Continuation and return
            // their result unchanged.
            0 -> return NullChecks.upsertAll(primary as CachedListDao, secondary as List<*>, p1 as Continuation<*>)
            1 -> return SuspendEvaluator.upsertAll(primary as StoredListDao, secondary as List<*>, p1 as Continuation<*>)
            2 -> return BundleUtils.upsertAll(primary as SavedListDao, secondary as List<*>, p1 as Continuation<*>)
            3 -> return DaoDefaults.upsertAll(primary as LocalListDao, secondary as List<*>, p1 as Continuation<*>)
            4 -> return com.bumptech.glide.c_2.z(primary as PersistedListDao, secondary as List<*>, p1 as Continuation<*>)
            5 -> {
                // Replaces the stored payment methods with the list: every row is deleted, then the
                // list inserted, inside the caller's transaction.
                val dao = primary as PaymentMethodDao
                val statement = dao.deleteStatement.acquire()
                try {
                    statement.executeUpdateDelete()
                } finally {
                    dao.deleteStatement.release(statement)
                }
                dao.insertAdapter.insert(secondary as List<Any?>)
                return Unit
            }
            6 -> {
                val entityList = secondary as List<Any?>
                val dao = primary as EntityListDao
                val db = dao.database
                // Each step is a blocking transaction. endTransaction in finally commits only when
                // setTransactionSuccessful was reached. Otherwise it rolls back and the exception
                // propagates.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                val insertResult = try {
                    // One id comes back per entity, in input order, so index i of the result
                    // refers to entityList[i].
                    val ids = dao.insertAdapter.insertAndReturnIdsList(entityList)
                    db.setTransactionSuccessful()
                    ids
                } finally {
                    db.endTransaction()
                }
                // Rows whose insert was ignored (id -1) already exist and are updated instead
                val conflicted = ArrayList<Any?>()
                var i = 0
                while (i < insertResult.size) {
                    if (insertResult.get(i) == -1L) {
                        conflicted.add(entityList.get(i))
                    }
                    i = i + 1
                }
                // The updates run in a second, separate transaction. If it fails, the inserts from
                // the first transaction stay committed. An empty entityList skips both the loop
                // and this step.
                if (!conflicted.isEmpty()) {
                    db.assertNotSuspendingTransaction()
                    db.beginTransaction()
                    try {
                        dao.updateAdapter.handleMultiple(conflicted)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
                return Unit
            }
            7 -> {
                val fbs = p1 as PayoutConfirmResult
                val dialogBinding = secondary as PayoutRetailTicketDialogBinding
                val widget = dialogBinding.confirmWidget as PayoutRetailTicketConfirmDialogWidget
                val vmX = primary as PayoutRetailTicketDialog
                // The keyboard is hidden before branching, so both outcomes close it.
                vmX.hideKeyboard(widget.input)
                when (fbs) {
                    is PayoutCancelled -> {
                        val w = vmX.binding!!
                        val w1 = w.confirmWidget as PayoutRetailTicketConfirmDialogWidget
                        vmX.hideKeyboard(w1.input)
                        // Loading is switched off before dismissing. A confirm leaves the dialog
                        // open while the payout coroutine runs.
                        w1.setLoading(false)
                        vmX.dismissDialog()
                    }
                    is PayoutConfirmed -> {
                        val vmX2 = vmX.viewModel()
                        // rawValue passes through ValueConverter.toInt before reaching the
                        // coroutine with the ticket id.
                        val base64 = ValueConverter.toInt(fbs.rawValue)
                        val ticketId = fbs.ticketId
                        vmX2.viewModelScope.launch(Dispatchers.IO, block = PayoutTicketCoroutine(base64, ticketId, null, vmX2))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 -> {
                val dialogBinding = secondary as VerificationBinding
                val widget = dialogBinding.codeWidget as VerificationCodeWidget
                val vmZ8 = primary as VerificationDialog
                // Loading is shown and any earlier error cleared before the resend for the
                // fragment's phone starts.
                vmZ8.setLoading(true)
                widget.showError(false)
                val vmZ82 = vmZ8.getViewModel()
                val code = vmZ8.phoneNumber
                vmZ82.viewModelScope.launch(Dispatchers.IO, block = ResendCodeCoroutine(vmZ82, code, null))
                return Unit
            }
            9 -> {
                val event = p1 as MotionEvent
                val bottomSheet = secondary as MutableState<Any?>
                val vm = primary as ModalBottomSheetState
                // True only when the sheet is not Hidden and the touch lies above the offset in
                // bottomSheet. With offset 800 and an open sheet, y 640 gives true and y 900 gives
                // false.
                val isOpen = vm.currentValue != ModalBottomSheetValue.Hidden
                val isAbove = event.y < (bottomSheet.value as Number).toInt()
                return isOpen && isAbove
            }
            10 -> {
                val wv = p1 as WebView
                val url = primary as String
                val lastBase = secondary as String
                // A non-empty url is loaded directly. An empty one renders lastBase as HTML with a
                // null base URL.
                if (url.length > 0) {
                    wv.loadUrl(url)
                } else {
                    wv.loadDataWithBaseURL(null, lastBase, "text/html", "UTF-8", null)
                }
                return Unit
            }
            11 -> {
                val int1 = p1 as Int
                // The chosen account type of the ticket goes to the widget's listener.
                (primary as TicketDetailsWidget).onEvent?.invoke(TicketAccountTypeChanged(int1, secondary as TicketUI))
                return Unit
            }
            12 -> {
                val obj = p1 as PickerState
                val listener = primary as PickerCallback
                listener.invoke(obj, secondary as PickerEvent)
                return Unit
            }
            13 -> {
                (primary as DonationAdapter).onAction.invoke(DonationSelected(secondary as DonationUI))
                return Unit
            }
            14 -> {
                val uiState = p1 as ChooseGameResult
                val seg = secondary as CasinoGamesFragment
                if (uiState is ChooseGameSelected) {
                    val details = primary as GameGroupItem
                    // Type 2 groups use ids offset by 10000 in the adapter
                    val variant = if (details.type == 2) 10000 else 0
                    // For a type 2 group with id 7, the adapter is asked to select 10007.
                    seg.adapterRef?.get()?.selectItem(details.id + variant)
                    // Both selected-game slots, 1 and 2, are cleared before the selection
                    // coroutine starts.
                    seg.viewModel().setSelectedGame(1, -1L)
                    seg.viewModel().setSelectedGame(2, -1L)
                    seg.headerDecoration?.showHeader = false
                    val newExt = uiState
                    val vmV = seg.viewModel()
                    val isGrid = details.type == 2
                    val hideSingle = details.mode == 1
                    val isBi = details.mode == 0
                    // Only mode 1 sets hideSingle and only mode 0 sets isBi. Any other mode leaves
                    // both false.
                    vmV.viewModelScope.launch(Dispatchers.IO, block = SelectGameCoroutine(vmV, details.id, newExt.gameId, isGrid, hideSingle, isBi, null))
                    seg.adapterRef?.get()?.notifyDataSetChanged()
                } else if (uiState is ChooseGameCleared) {
                    seg.headerDecoration?.showHeader = false
                    seg.adapterRef?.get()?.notifyDataSetChanged()
                    seg.viewModel().setSelectedGame(1, -1L)
                    seg.viewModel().setSelectedGame(2, -1L)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            15 -> {
                val menuEvent = p1 as LeftMenuEvent
                val menuB = primary as LeftMenuBinding
                // The overlay is hidden before the event is forwarded. With no onEvent listener
                // the event is dropped.
                val rvClose = menuB.menuOverlay as ConstraintLayout
                ViewUtils.setVisible(rvClose, false)
                val vmA6 = secondary as LeftMenuDialog
                val navigation = vmA6.eventHandler
                if (navigation != null) {
                    navigation.invoke(menuEvent)
                }
                return Unit
            }
            16 -> {
                val txt = p1 as String
                val widgetMts = primary as IpificationMtsWidget
                // Text that loses the prefix is reset to the prefix alone, discarding what was
                // typed. If setText re-enters this callback, the new text starts with the prefix
                // and does not reset again.
                val isEq = txt.startsWith(widgetMts.prefix)
                if (!isEq) {
                    // Restore the fixed prefix and move the cursor to the end
                    val fieldVeh = secondary as IpificationMtsBinding
                    val fieldCode = fieldVeh.phoneInput as EditText
                    fieldCode.setText(widgetMts.prefix)
                    val cursorText = fieldCode.text
                    val cursorLen = fieldCode.text.toString().length
                    Selection.setSelection(cursorText, cursorLen)
                }
                // Typing clears a shown error.
                widgetMts.setError(null)
                return Unit
            }
            17 -> {
                val obj = p1 as String?
                val isFirst = obj ?: ""
                (secondary as MutableState<Any?>).value = isFirst
                (primary as Function1<Any?, Any?>).invoke(obj)
                return Unit
            }
            18 -> return A.f0_2(6, primary as CasinoViewModel, secondary as CasinoActivity)
            19 -> {
                val lhm = p1 as PickerConfig
                val current = lhm.selectedIndex
                val listener = primary as PickerState
                // The selection is kept only when it is not -1 and nothing is locked. Index 3 with
                // no lock stays 3. Index -1 becomes null. Any lock clears it.
                val newSelection = if ((current == null || current.toInt() != -1) && listener.lockedValue == null) lhm.selectedIndex else null
                lhm.selectedIndex = newSelection
                val isSelected = (newSelection == null || newSelection != -1) && listener.lockedValue == null
                // newSelection is never -1 here, so the fallback is set exactly when no value is
                // locked. With a lock it becomes null, and the lock is copied onto the config.
                lhm.fallbackIndex = if (isSelected) listener.defaultIndex.toInt() else null
                lhm.lockedValue = listener.lockedValue
                (secondary as Function1<Any?, Any?>).invoke(PickerUpdate(lhm))
                return Unit
            }
            20 -> {
                val p = p1 as String
                val regex = Regex("^0")
                // matches needs the whole string to fit, so only exactly "0" matches. That clears
                // the field and sends no LimitValueChanged. "05" falls through as a normal amount.
                if (regex.matches(p)) {
                    (primary as LimitInputBinding).amountInput.setText("")
                } else {
                    val limitTransDataUI = secondary as LimitInputView
                    // If data exists without a current value, one is created before the amount is
                    // stored. If data is null, nothing is stored, but onAction still fires.
                    if (limitTransDataUI.data?.currentValue == null) {
                        val lhmLocal = limitTransDataUI.data
                        lhmLocal?.currentValue = CurrentLimitModel()
                    }
                    val lhmLocal2 = limitTransDataUI.data
                    if (lhmLocal2 != null) {
                        val currentDataLimit = lhmLocal2.currentValue
                        if (currentDataLimit != null) {
                            // Text that parses to 0.0 is stored as null. "12.5" is stored as 12.5.
                            currentDataLimit.value = if (ViewUtils.parseAmount(p) != 0.0.toDouble()) {
                                ViewUtils.parseAmount(p)
                            } else null
                        }
                    }
                    limitTransDataUI.onAction?.invoke(LimitValueChanged(p))
                }
                return Unit
            }
            21 -> {
                val st = p1 as ChooseGameResult
                val wit = primary as GameItem
                val controller = secondary as SportGamesFragment
                if (st is ChooseGameSelected) {
                    val getter = wit as GameGroupItem
                    // This uses the same 10000 offset as the casino branch. Here only the slot for
                    // the item's own type is cleared, after the refresh.
                    val listenerId = if (getter.type == 2) 10000 else 0
                    controller.adapterRef?.get()?.selectItem(getter.id + listenerId)
                    val repo = controller.viewModel()
                    val months = st.gameId
                    repo.selectGame(getter.id, months, true)
                    controller.headerDecoration?.showHeader = false
                    controller.adapterRef?.get()?.notifyDataSetChanged()
                    controller.viewModel().setSelectedGame(getter.type, -1L)
                } else if (st is ChooseGameCleared) {
                    controller.headerDecoration?.showHeader = false
                    controller.adapterRef?.get()?.notifyDataSetChanged()
                    controller.viewModel().setSelectedGame((wit as GameGroupItem).type, -1L)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            22 -> {
                val pos = p1 as Int
                // The live page's filter dialog: the chosen filter is stored and the page reloaded
                // (LivePageFragment.showError does both), then the slider follows the new filter.
                val recycler = primary as LivePageFragment
                recycler.showError(pos)
                val tabBinding = secondary as AccountTransferItemBinding
                val btn = tabBinding.sliderWithText as SportTabFilter
                // The filter is read after the reload starts. A value below 100 picks tab 0 and
                // anything else tab 1, so 42 gives 0 and 150 gives 1.
                btn.setSelected(if (recycler.liveViewModel.getSelectedFilter() < 100) 0 else 1)
                return Unit
            }
            23 -> {
                // The filter of Sequence.minus(element): only the first item equal to the element
                // is dropped.
                val removed = primary as Ref.BooleanRef
                return if (!removed.element && p1 == secondary) {
                    removed.element = true
                    false
                } else {
                    true
                }
            }
            24 -> {
                val early = p1 as EarlyPayoutInfo
                val inst = primary as EventDetailsFragment
                inst.showEarlyPayout(early)
                val rootV = secondary as EventDetailsBinding
                val early2 = rootV.earlyPayoutWidget as EarlyPayoutInfoWidget
                // The inline widget is hidden once the early payout details have been shown.
                ViewUtils.setVisible(early2, false)
                return Unit
            }
            25 -> {
                val autoTicket = p1 as String
                val recView = secondary as TicketAutoCashWidget
                val coins = primary as TicketAutoCashBinding
                TicketAutoCashWidget.onAmountChanged(coins, recView, autoTicket)
                return Unit
            }
            26 -> {
                val widgetTWidget = primary as TicketExpandedBinding
                val expand = widgetTWidget.keyboard
                ViewUtils.setVisible(expand, true)
                val conn = widgetTWidget.keyboard
                val view1 = (secondary as TicketExpandedView).inputConnection
                // The keyboard is made visible, then bound to the expanded view's input
                // connection.
                conn.inputConnection = view1
                return Unit
            }
            27 -> {
                val eventId = p1 as Long
                val createVV = primary as SearchFragment
                // The id is stored before the search coroutine starts. The query is whatever text
                // the input holds at that moment.
                createVV.selectedId = eventId
                val vmVx = createVV.viewModel()
                val tilv = secondary as SearchBinding
                val tft = tilv.searchInput as TextInputLayout
                val tv = tft.editText?.text.toString()
                vmVx.viewModelScope.launch(block = SearchCoroutine(vmVx, tv, eventId, null))
                val recV = tilv.resultsList as RecyclerView
                val current = recV.adapter
                val adapterU = if (current is SearchResultsAdapter) current else null
                // Old results are cleared only when the list uses a SearchResultsAdapter.
                if (adapterU != null) {
                    val emptyList = emptyList<Any?>()
                    adapterU.setItems(emptyList)
                }
                return Unit
            }
            28 -> {
                val sttt = p1 as ChooseGameResult
                val grH = primary as GameListFragment
                lhmOnChanged1 = null
                if (sttt is ChooseGameSelected) {
                    val binding: GameListBinding = grH.binding!!
                    val rv = binding.gamesList as RecyclerView
                    val candidate = rv.adapter
                    val groupB = if (candidate is GamesAdapter) candidate else null
                    val grB1 = secondary as GameItem
                    val ldtl = grB1 as GameGroupItem
                    // List and grid select by the raw id, with no type offset.
                    groupB?.selectItem(ldtl.id)
                    (grH.viewModelLazy.value as GameSelectionViewModel).selectGame((grB1 as GameGroupItem).id, sttt.gameId)
                    grH.headerItemDecoration.showHeader = false
                    val grL3 = grH.binding!!
                    val rv2 = grL3.gamesList as RecyclerView
                    val aptr = rv2.adapter
                    // The adapter is read again from the binding after selection. binding!! throws
                    // if the view has already been destroyed.
                    lhmOnChanged1 = if (aptr is GamesAdapter) aptr else null
                    lhmOnChanged1?.notifyDataSetChanged()
                } else if (sttt is ChooseGameCleared) {
                    grH.headerItemDecoration.showHeader = false
                    val grM = grH.binding!!
                    val rv = grM.gamesList as RecyclerView
                    val adapter1 = rv.adapter
                    lhmOnChanged1 = if (adapter1 is GamesAdapter) adapter1 else null
                    lhmOnChanged1?.notifyDataSetChanged()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // The grid handler, also reached by every unlisted kind.
                val dStatus = p1 as ChooseGameResult
                val gr = primary as GameGridFragment
                lhmOnChanged1 = null
                if (dStatus is ChooseGameSelected) {
                    val binding: GameGridBinding = gr.binding!!
                    val rForm = binding.gamesList as RecyclerView
                    val rForm1 = rForm.adapter
                    val targetForm = if (rForm1 is GamesAdapter) rForm1 else null
                    val reset = secondary as GameItem
                    val iBind = reset as GameGroupItem
                    targetForm?.selectItem(iBind.id)
                    (gr.viewModelLazy.value as GameSelectionViewModel).selectGame((reset as GameGroupItem).id, dStatus.gameId)
                    gr.headerDecoration?.showHeader = false
                    val grX = gr.binding!!
                    val rv = grX.gamesList as RecyclerView
                    val adapter1 = rv.adapter
                    lhmOnChanged1 = if (adapter1 is GamesAdapter) adapter1 else null
                    lhmOnChanged1?.notifyDataSetChanged()
                } else if (dStatus is ChooseGameCleared) {
                    gr.headerDecoration?.showHeader = false
                    val grX2 = gr.binding!!
                    val rv = grX2.gamesList as RecyclerView
                    val candidate = rv.adapter
                    lhmOnChanged1 = if (candidate is GamesAdapter) candidate else null
                    lhmOnChanged1?.notifyDataSetChanged()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}

/** The code field of the payout confirmation widget. */
private val PayoutRetailTicketConfirmDialogWidget.input: EditText get() = getInput()
