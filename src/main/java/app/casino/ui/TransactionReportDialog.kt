/*
 * Lets the user filter and search a ticket history by payment type, outcome and date range,
 * keeping every choice in the filter of a fragment-scoped ReportViewModel. onViewCreated fills
 * labels, sets the date pickers' minimum and initial values from the filter, observes the tickets
 * stream and installs listeners. The filter's min date must be calculated before the pickers read
 * it. Each checkbox and its label toggle the same filter flag and then redraw their group, which
 * keeps at least one flag on in each group. Pressing search disables the button until the tickets
 * stream delivers data or an error.
 */
package app.casino.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI

import databinding.FastRegisterVerifyBinding
import app.analytics.AppDependencies
import extensions.observeData
import app.tickets.TicketAdapter
import app.ui.dialogs.OnDateFromSelected
import app.ui.dialogs.OnToFromSelected

import java.text.DateFormat

import app.viewmodel.ReportViewModel

class TransactionReportDialog : HiltPanelFragmentBase() {

    private val viewModel: ReportViewModel by viewModels()

    private var binding: FastRegisterVerifyBinding? = null
    /**
     * Same instance as viewModel, and the listeners and update methods all read and write the
     * filter through it.
     */
    val reportViewModel: ReportViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FastRegisterVerifyBinding.inflate(inflater, container, false)
        binding = b
        b.toolbar.title.text = translate(AppResources.string.ticket_history)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize min date from ViewModel
        reportViewModel.filter.calculateMinDate()

        // Setup filter labels
        val filterBinding = binding!!.filters
        filterBinding.selectAllLabel.text = translate(AppResources.string.select_all_filter)
        filterBinding.openLabel.text = translate(AppResources.string.report_open)
        filterBinding.winnerLabel.text = translate(AppResources.string.report_winner)
        filterBinding.loserLabel.text = translate(AppResources.string.report_loser)

        // Setup payment type labels
        filterBinding.cashLabel.text = translate(AppResources.string.cash_money)
        filterBinding.bonusLabel.text = translate(AppResources.string.bonus_label)
        filterBinding.sportBonusLabel.text = translate(AppResources.string.sport_bonus)

        // Setup date picker labels
        binding?.datePickers?.let { datePickers ->
            datePickers.fromDatePicker.fillEmailData(DefaultEditTextUI("1", AppResources.string.report_from))
            datePickers.toDatePicker.fillEmailData(DefaultEditTextUI("1", AppResources.string.report_to))

            // Configure date pickers with min date
            val minDate = reportViewModel.filter.getMinDate()
            // From and to share one lower bound from the filter, which calculateMinDate above must
            // have set first.
            datePickers.fromDatePicker.setMinDate(minDate)
            datePickers.toDatePicker.setMinDate(minDate)
        }

        // Setup search button
        binding?.searchButton?.setText(translate(AppResources.string.report_search))

        // Format and display initial dates
        val format = DateFormat.getDateInstance()
        // Uses the locale's default date format. onDateEvent uses the same format, so picked dates
        // look like the initial ones.
        binding?.datePickers?.fromDatePicker?.setValue(format.format(reportViewModel.filter.getFrom()))
        binding?.datePickers?.toDatePicker?.setValue(format.format(reportViewModel.filter.getTo()))

        binding!!.datePickers.fromDatePicker.isLocale = false
        binding!!.datePickers.toDatePicker.isLocale = false

        // Observe ViewModel data
        observeData(
            reportViewModel.tickets,
            {
                (binding?.recyclerView?.adapter as? TicketAdapter)?.submit(it)
                // Both success and failure re-enable the search button, which the search listener
                // disabled.
                binding?.searchButton?.isEnabled = true
            },
            {
                binding?.searchButton?.isEnabled = true
                handleError(it)
            },
            { }
        )

        // Setup RecyclerView
        binding?.recyclerView?.itemAnimator = null
        // The adapter is created only if none is attached, and showSeconds is set only on that new
        // adapter.
        if (binding?.recyclerView?.adapter == null) {
            binding?.recyclerView?.adapter = TicketAdapter({ }, null)
            (binding?.recyclerView?.adapter as? TicketAdapter)?.showSeconds = true
        }

        // Setup listeners
        setupListeners()
        // The boxes show the filter's state from the start, not the layout's unticked image.
        updateStandardCheckboxes()
        updateOpenWinnerLoserCheckboxes()
    }

    /**
     * Wires every control once: each checkbox and label pair shares a toggle, the date pickers go
     * through onDateEvent, and the search button starts a query.
     */
    private fun setupListeners() {
        // Filter checkbox listeners
        binding!!.filters.cashCheckbox.setOnClickListener {
            // The toggle reads the current flag and writes its opposite. updateStandardCheckboxes
            // then repairs the group and redraws all three images. The label listener below does
            // the same, so tapping either view has the same effect.
            reportViewModel.filter.setStandard(!reportViewModel.filter.getStandard())
            updateStandardCheckboxes()
        }

        binding!!.filters.cashLabel.setOnClickListener {
            reportViewModel.filter.setStandard(!reportViewModel.filter.getStandard())
            updateStandardCheckboxes()
        }

        binding!!.filters.bonusCheckbox.setOnClickListener {
            reportViewModel.filter.setBonus(!reportViewModel.filter.getBonus())
            updateStandardCheckboxes()
        }

        binding!!.filters.bonusLabel.setOnClickListener {
            reportViewModel.filter.setBonus(!reportViewModel.filter.getBonus())
            updateStandardCheckboxes()
        }

        binding!!.filters.sportBonusCheckbox.setOnClickListener {
            reportViewModel.filter.setSportBonus(!reportViewModel.filter.getSportBonus())
            updateStandardCheckboxes()
        }

        binding!!.filters.sportBonusLabel.setOnClickListener {
            reportViewModel.filter.setSportBonus(!reportViewModel.filter.getSportBonus())
            updateStandardCheckboxes()
        }

        binding!!.filters.winnerCheckbox.setOnClickListener {
            // Outcome flags call updateOpenWinnerLoserCheckboxes instead, so the two groups are
            // repaired independently.
            reportViewModel.filter.setWinner(!reportViewModel.filter.getWinner())
            updateOpenWinnerLoserCheckboxes()
        }

        binding!!.filters.winnerLabel.setOnClickListener {
            reportViewModel.filter.setWinner(!reportViewModel.filter.getWinner())
            updateOpenWinnerLoserCheckboxes()
        }

        binding!!.filters.loserCheckbox.setOnClickListener {
            reportViewModel.filter.setLoser(!reportViewModel.filter.getLoser())
            updateOpenWinnerLoserCheckboxes()
        }

        binding!!.filters.loserLabel.setOnClickListener {
            reportViewModel.filter.setLoser(!reportViewModel.filter.getLoser())
            updateOpenWinnerLoserCheckboxes()
        }

        binding!!.filters.openCheckbox.setOnClickListener {
            reportViewModel.filter.setOpen(!reportViewModel.filter.getOpen())
            updateOpenWinnerLoserCheckboxes()
        }

        binding!!.filters.openLabel.setOnClickListener {
            reportViewModel.filter.setOpen(!reportViewModel.filter.getOpen())
            updateOpenWinnerLoserCheckboxes()
        }

        // Date picker listeners
        binding!!.datePickers.fromDatePicker.setDateListener {
            // Both pickers go through onDateEvent, which stores the date in the filter before
            // redrawing the field.
            this.onDateEvent(OnDateFromSelected(it))
        }

        binding!!.datePickers.toDatePicker.setDateListener {
            this.onDateEvent(OnToFromSelected(it))
        }

        // Toolbar back button
        binding!!.toolbar.closeButton.setOnClickListener {
            dismiss()
        }

        // Search button
        binding!!.searchButton.setOnClickListener {
            // Disabled before the search starts, so further taps start no new search until the
            // tickets observer re-enables it.
            binding!!.searchButton.isEnabled = false
            reportViewModel.searchTickets()
        }
    }

    /**
     * The repair writes to the filter itself, not only to the images, so later reads of the flags
     * see all three on.
     */
    fun updateStandardCheckboxes() {
        // When cash, bonus and sport bonus are all off, all three payment types are switched back
        // on. Sport bonus alone counts as a selection. For example, cash=false, bonus=false,
        // sportBonus=true stays as it is.
        if (!reportViewModel.filter.getStandard() && !reportViewModel.filter.getBonus() && !reportViewModel.filter.getSportBonus()) {
            reportViewModel.filter.setStandard(true)
            reportViewModel.filter.setBonus(true)
            reportViewModel.filter.setSportBonus(true)
        }
        binding!!.filters.cashCheckbox.setImageResource(if (reportViewModel.filter.getStandard()) AppResources.drawable.ic_checkbox_on else AppResources.drawable.ic_checkbox_off)
        binding!!.filters.bonusCheckbox.setImageResource(if (reportViewModel.filter.getBonus()) AppResources.drawable.ic_checkbox_on else AppResources.drawable.ic_checkbox_off)
        binding!!.filters.sportBonusCheckbox.setImageResource(if (reportViewModel.filter.getSportBonus()) AppResources.drawable.ic_checkbox_on else AppResources.drawable.ic_checkbox_off)
    }

    /**
     * Applies the same rule to outcomes: if open, winner and loser are all off, all three are
     * turned back on. For example, with only open ticked, tapping open sets it false. All three
     * are now false, so this method sets open, winner and loser to true.
     */
    fun updateOpenWinnerLoserCheckboxes() {
        if (!reportViewModel.filter.getOpen() && !reportViewModel.filter.getWinner() && !reportViewModel.filter.getLoser()) {
            reportViewModel.filter.setOpen(true)
            reportViewModel.filter.setWinner(true)
            reportViewModel.filter.setLoser(true)
        }
        binding!!.filters.winnerCheckbox.setImageResource(if (reportViewModel.filter.getWinner()) AppResources.drawable.ic_checkbox_on else AppResources.drawable.ic_checkbox_off)
        binding!!.filters.loserCheckbox.setImageResource(if (reportViewModel.filter.getLoser()) AppResources.drawable.ic_checkbox_on else AppResources.drawable.ic_checkbox_off)
        binding!!.filters.openCheckbox.setImageResource(if (reportViewModel.filter.getOpen()) AppResources.drawable.ic_checkbox_on else AppResources.drawable.ic_checkbox_off)
    }

    /**
     * Handles only the two date-selection events. Any other AppDependencies value matches no
     * branch and is ignored.
     */
    fun onDateEvent(date: AppDependencies) {
        when (date) {
            is OnDateFromSelected -> {
                reportViewModel.filter.setFrom(date.date)
                // The field shows the value read back from the filter, not the picked date, so it
                // displays whatever setFrom stored.
                binding!!.datePickers.fromDatePicker.setValue(DateFormat.getDateInstance().format(reportViewModel.filter.getFrom()))
            }
            is OnToFromSelected -> {
                reportViewModel.filter.setTo(date.date)
                binding!!.datePickers.toDatePicker.setValue(DateFormat.getDateInstance().format(reportViewModel.filter.getTo()))
            }
        }
    }
}
