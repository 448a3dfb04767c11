/*
 * Shows a transaction report for a date range kept in the view model's filter. On view creation
 * the filter gets its minimum date and a last-seven-days range, the two read-only date widgets
 * show that range, and resetResults runs the first query. resetResults empties the list, disables
 * search, posts a loading state and starts the query in the view model's scope on the IO
 * dispatcher; the progressLiveData observer then fills the adapter and toggles the no-results
 * group. Date picks reach the filter only through applyEvent, and a later query uses the updated
 * range.
 */
package app.casino.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import app.transfer.ui.AccountTransferAdapter as TransactionAdapter
import be.evvaria.meridianbet.shared.ui.view.widget.time.DefaultDatePickerWidget
import app.databinding.CasinoTransactionBinding
import app.databinding.DatePickersBinding
import app.databinding.ToolbarBinding
import app.analytics.AppDependencies
import app.util.BundleUtils
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.ui.dialogs.OnDateFromSelected
import app.ui.dialogs.OnToFromSelected
import app.ui.dialogs.ViewUtils
import app.viewmodel.ClientReportCoroutine
import app.viewmodel.ReportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DateFormat

class ReportSearchDialog : HiltDialogFragmentBase(), HiltDialogInjector {

    val viewModel: ReportViewModel by viewModels()
    /**
     * Set in onCreateView; every binding!! here throws NullPointerException if it runs before
     * that.
     */
    var binding: CasinoTransactionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses a dialog without a title bar and the app's dialog style.
        setStyle(STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = CasinoTransactionBinding.inflate(inflater, container, false)
        (binding!!.toolbar as ToolbarBinding).textTitle.text = getStringRes(AppResources.string.my_account)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {

            // The minimum date is computed before the seven-day range is set, and the date widgets
            // below read both.
            filter.calculateMinDate()
            filter.setLastSevenDays()
        }
        with(binding!!) {

            (buttonSearch as Button).text = getStringRes(AppResources.string.report_search)
            (buttonCancel as Button).text = getStringRes(AppResources.string.button_cancel)

            val dateWidgetFrom = (datePickers as DatePickersBinding).dateFrom as DefaultDatePickerWidget
            dateWidgetFrom.bind(DefaultEditTextUI("1", AppResources.string.report_from))
            // The from picker cannot go before the filter's minimum date; the to picker gets the
            // same lower bound.
            dateWidgetFrom.minDate = viewModel.filter.minDate

            val minFormDate = viewModel.filter.minDate

            val dateWidgetTo = (datePickers as DatePickersBinding).dateTo as DefaultDatePickerWidget
            dateWidgetTo.minDate = minFormDate
            dateWidgetTo.bind(DefaultEditTextUI("1", AppResources.string.report_to))
            // Dates are shown in the default locale's default date style, the same format
            // applyEvent uses.
            val fromTime = DateFormat.getDateInstance().format(viewModel.filter.from)
            dateWidgetFrom.setValue(fromTime)

            val toTime = DateFormat.getDateInstance().format(viewModel.filter.to)
            dateWidgetTo.setValue(toTime)
            (textNoResultsFound as TextView).text = getStringRes(AppResources.string.no_results_found)
            (textNoResultExplanation as TextView).text = getStringRes(AppResources.string.no_result_explanation)
            (textSearchHelp as TextView).text = getStringRes(AppResources.string.search_help)
            (textSearchHelpInstruction as TextView).text = getStringRes(AppResources.string.search_help_instruction)
            (toolbar as ToolbarBinding).textTitle.text = getStringRes(AppResources.string.transaction_history)
            // The layout's ticket details (the details dialog shares it) and the search screen's help are not the report's.
            listOf(textViewTitle, imageViewClose, imageViewShare, imageViewXmark, textViewTicketIdLabel, textViewTicketId,
                imageViewStatus, ticketExpandedView, textSearchHelp, textSearchHelpInstruction).forEach { it.visibility = View.GONE }
            // Typing into the date fields is switched off, so dates change only through the picker
            // listeners.
            dateWidgetFrom.editable = false
            dateWidgetTo.editable = false
        }
        viewModel.apply {
            ((binding!!.datePickers as DatePickersBinding).dateFrom as DefaultDatePickerWidget).editable = false
            ((binding!!.datePickers as DatePickersBinding).dateTo as DefaultDatePickerWidget).editable = false

            // On success the list goes to the adapter; an empty list shows the no-results group,
            // and a null list leaves the group as it was.
            BundleUtils.observeResource<List<*>>(
                obj = this@ReportSearchDialog,
                liveData = progressLiveData,
                onSuccess = {
                    ((binding!!.recyclerView as RecyclerView).adapter as TransactionAdapter).setItems(it)

                    if (it != null)
                        ViewUtils.setVisible(binding!!.groupNoResults as Group, it.isEmpty())

                    // Search stays disabled for a short while after results arrive
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Search comes back 3000 ms after a success, or at once on error; the
                        // delay runs on lifecycleScope, so it is cancelled when the dialog is
                        // destroyed.
                        delay(3000)
                        (binding!!.buttonSearch as Button).isEnabled = true
                    }
                },
                onError = {
                    (binding!!.buttonSearch as Button).isEnabled = true
                    handleError(it)
                },
                onAlwaysAction = {
                    (binding!!.buttonSearch as Button).isEnabled = false
                },
            )

        }
        binding?.let {
            with(it) {
                (recyclerView as RecyclerView).itemAnimator = null
                // The adapter is created only when none is set; resetResults and the success
                // handler cast it to TransactionAdapter, so it must exist before the first
                // resetResults below.
                if ((recyclerView as RecyclerView).adapter == null)
                    (recyclerView as RecyclerView).adapter =
                        TransactionAdapter(TransactionAdapter.itemCallback).apply { label = "" }

                (toolbar as ToolbarBinding).buttonBack.setOnClickListener {
                    onBackPressedAction()
                }

                ((datePickers as DatePickersBinding).dateFrom as DefaultDatePickerWidget).apply {
                    // Date picks go through applyEvent, which updates the filter and the shown
                    // text but does not start a query.
                    setDateListener { applyEvent(OnDateFromSelected(date = it)) }
                }

                ((datePickers as DatePickersBinding).dateTo as DefaultDatePickerWidget).apply {
                    setDateListener { applyEvent(OnToFromSelected(date = it)) }
                }

                (buttonSearch as Button).setOnClickListener(DialogClickListener(this@ReportSearchDialog, 1))

                // Starts the first query as soon as the view is set up.
                resetResults()
            }
        }
    }

    /**
     * Writes the picked date into the filter and shows it formatted; events of any other type are
     * ignored.
     */
    fun applyEvent(onEvent: AppDependencies) {
        when (onEvent) {
            is OnDateFromSelected -> {
                viewModel.filter.from = onEvent.date
                val formDate = DateFormat.getDateInstance().format(viewModel.filter.from)
                ((binding!!.datePickers as DatePickersBinding).dateFrom as DefaultDatePickerWidget).setValue(formDate)
            }

            is OnToFromSelected -> {
                viewModel.filter.to = onEvent.date
                val toFormDate = DateFormat.getDateInstance().format(viewModel.filter.to)
                ((binding!!.datePickers as DatePickersBinding).dateTo as DefaultDatePickerWidget).setValue(toFormDate)
            }
        }
    }

    /** Search runs the report again for the range in the filter, like the first search. */
    fun search() {
        resetResults()
    }

    /** Runs the search again for the range in the filter; every search asks the server afresh. */
    fun reload(refresh: Boolean) {
        resetResults()
    }

    /**
     * Empties the list and disables search before loading, so the button cannot start a second
     * query until the observer's success or error handler enables it again.
     */
    fun resetResults() {

        ((binding!!.recyclerView as RecyclerView).adapter as TransactionAdapter).setItems(list = emptyList())

        (binding!!.buttonSearch as Button).isEnabled = false

        val reportViewModel = viewModel
        // postValue hands the loading state to the main thread later, so observers may see it
        // after the query below has started.
        reportViewModel.progressLiveData.postValue(LoadingResource(SuccessState(null, 1, true)))
        // The query runs on Dispatchers.IO in the view model's scope, so it outlives this dialog's
        // view but not the view model.
        reportViewModel.viewModelScope.launch(Dispatchers.IO) { ClientReportCoroutine(reportViewModel) }
    }

}
