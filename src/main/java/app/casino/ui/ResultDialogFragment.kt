/*
 * Shows the account's casino transaction history in a dialog whose views are built in code rather
 * than from a layout file. onCreateView builds a vertical column (title, cancel button, the two
 * date pickers, the search button, a hidden no-results label and the transaction list) and keeps
 * the views in a Binding. onViewCreated then sets the pickers from the view model's filter,
 * attaches the handlers and starts observing the results. The picked dates live in
 * viewModel.filter, and each search reads them from there.
 */
package app.casino.ui

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppDependencies
import app.ui.dialogs.OnDateFromSelected
import app.ui.dialogs.OnToFromSelected
import app.viewmodel.ReportViewModel
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.shared.ui.view.user.adapter.CasinoTransactionAdapter
import databinding.ReportDatePickersBinding
import extensions.observeData
import java.text.DateFormat

/**
 * The casino transaction history (menu item 1014): the account's casino transactions between the
 * picked dates, newest first. [ReportEventHandler] takes the results and the picked dates,
 * [DismissActionListener] the close and search taps.
 */
class ResultDialogFragment : BaseDialogFragment() {

    /** The views that the handlers read. */
    class Binding(
        val root: View,
        val datePickers: ReportDatePickersBinding,
        val searchButton: Button,
        val recyclerView: RecyclerView,
        val emptyGroup: TextView,
    )

    val viewModel: ReportViewModel by viewModels()
    /**
     * Null until onCreateView runs; the other methods read it with !!, so they must only be called
     * once the view exists.
     */
    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = translate(AppResources.string.casino_transaction_history) })
        root.addView(Button(context).apply {
            text = translate(AppResources.string.button_cancel)
            setOnClickListener(DismissActionListener(this@ResultDialogFragment, 0))
        })
        val datePickers = ReportDatePickersBinding.inflate(inflater, root, true)
        val search = Button(context).apply { text = translate(AppResources.string.report_search) }
        root.addView(search)
        val empty = TextView(context).apply { text = translate(AppResources.string.no_results_found); visibility = View.GONE }
        root.addView(empty)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, list updates are drawn without change animations.
            itemAnimator = null
            adapter = CasinoTransactionAdapter(CasinoTransactionAdapter.itemCallback)
        }
        // MATCH_PARENT on both sides lets the list take up the rest of the column below the search
        // button.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = Binding(root, datePickers, search, list, empty)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the getMinDate calls below, which give both pickers their lower
        // bound.
        viewModel.filter.calculateMinDate()
        val pickers = binding!!.datePickers
        pickers.fromDatePicker.fillEmailData(DefaultEditTextUI("1", AppResources.string.report_from))
        pickers.toDatePicker.fillEmailData(DefaultEditTextUI("1", AppResources.string.report_to))
        pickers.fromDatePicker.setMinDate(viewModel.filter.getMinDate())
        pickers.toDatePicker.setMinDate(viewModel.filter.getMinDate())
        // Both pickers start from the filter's current range, formatted in the default locale's
        // date style, so the first search and the shown dates agree.
        pickers.fromDatePicker.setValue(DateFormat.getDateInstance().format(viewModel.filter.getFrom()))
        pickers.toDatePicker.setValue(DateFormat.getDateInstance().format(viewModel.filter.getTo()))
        // Kinds 2 and 3 tell the from and to pickers apart; kinds 0 and 1 are the two handlers
        // given to observeData below.
        pickers.fromDatePicker.setDateListener(ReportEventHandler(this, 2))
        pickers.toDatePicker.setDateListener(ReportEventHandler(this, 3))
        binding!!.searchButton.setOnClickListener(DismissActionListener(this, 2))
        observeData(viewModel.casinoTransactions, ReportEventHandler(this, 0), ReportEventHandler(this, 1))
        // Searching once on open fills the list for the default range without a tap.
        applyResult()
    }

    /** Searches the casino transactions of the picked dates. */
    fun applyResult() {
        // Disabling the button blocks more search taps, and this method does not turn it back on.
        binding!!.searchButton.isEnabled = false
        viewModel.searchCasinoTransactions()
    }

    /** Stores a picked date in the filter and shows it as the filter holds it. */
    fun onDateEvent(event: AppDependencies) {
        // Events of any other type fall through both branches and change nothing.
        when (event) {
            is OnDateFromSelected -> {
                viewModel.filter.setFrom(event.date)
                // The field shows the value read back from the filter, not the raw event date, so
                // it matches what the next search will use.
                binding!!.datePickers.fromDatePicker.setValue(DateFormat.getDateInstance().format(viewModel.filter.getFrom()))
            }
            is OnToFromSelected -> {
                viewModel.filter.setTo(event.date)
                binding!!.datePickers.toDatePicker.setValue(DateFormat.getDateInstance().format(viewModel.filter.getTo()))
            }
        }
    }
}
