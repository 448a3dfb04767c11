/*
 * A callback object that picks its behaviour from the index i fixed at construction and applies
 * each value it receives to the owning ResultDialogFragment. Index 0 submits a transaction list, 1
 * handles an error, 2 sets the from date, and any other index sets the to date.
 */
package app.casino.ui

import androidx.lifecycle.lifecycleScope

import be.evvaria.meridianbet.shared.ui.view.user.adapter.CasinoTransactionAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.error.ErrorResult as ApiError2
import app.ui.dialogs.OnDateFromSelected
import app.ui.dialogs.OnToFromSelected
import uicommon.visible

import java.util.Date

class ReportEventHandler(private val owner: ResultDialogFragment, private val i: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (i) {
            // Each branch casts p1 to the type its index expects, and a value of another type
            // throws ClassCastException.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val transactions = p1 as List<Transaction>?
                (owner.binding!!.recyclerView.adapter as CasinoTransactionAdapter).submit(transactions)
                // A null list is still passed to submit, but the empty group only changes for a
                // non-null list.
                if (transactions != null) {
                    owner.binding!!.emptyGroup.visible(transactions.isEmpty())
                }
                // The scroll to the top is dispatched as a coroutine on Main, so it runs after
                // submit has returned.
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    owner.binding?.recyclerView?.scrollToPosition(0)
                }
            }
            1 -> {
                val error = p1 as ApiError2
                owner.binding!!.searchButton.isEnabled = true
                owner.handleError(error)
            }
            2 -> {
                val date = p1 as Date
                owner.onDateEvent(OnDateFromSelected(date))
            }
            else -> {
                val date = p1 as Date
                owner.onDateEvent(OnToFromSelected(date))
            }
        }
    }
}
