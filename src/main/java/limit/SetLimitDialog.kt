package limit

import activity.BaseDialogFragment
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.error.ApiError
import app.error.ValidationLimitError
import errors.ValidationLimitListError
import app.viewmodel.LimitAvailabilityViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.CurrentLimitModel
import be.evvaria.meridianbet.core.room.model.LimitModel
import extensions.observeData

/**
 * Asks the player to set the responsible-gambling limits that the account must have before it plays.
 * One row per limit type and period (the server's "DEPOSIT_DAILY", ...): the value the server
 * holds, typed over to change it, and what the period has used of it.
 */
class SetLimitDialog : BaseDialogFragment() {

    val viewModel: LimitAvailabilityViewModel by viewModels()

    /** The value inputs, by the limit's unique key ("DEPOSIT_DAILY"). */
    val inputs = LinkedHashMap<String, EditText>()
    val usedViews = HashMap<String, TextView>()
    lateinit var save: Button
    lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = translate(R.string.personal_limits) })
        for (type in LIMIT_TYPES) for (period in TIME_PERIODS) {
            val key = "${type}_$period"
            val row = LinearLayout(requireContext())
            row.addView(TextView(requireContext()).apply { text = "$type $period" })
            inputs[key] = EditText(requireContext()).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                tag = key
            }.also(row::addView)
            usedViews[key] = TextView(requireContext()).also(row::addView)
            column.addView(row)
        }
        save = Button(requireContext()).apply { text = translate(R.string.limit_set) }
        column.addView(save)
        message = TextView(requireContext())
        column.addView(message)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        save.setOnClickListener {
            message.text = ""
            viewModel.submitList(form())
        }
        // The form's check (SubmitListBlock): a valid form is saved, an invalid one shows its errors.
        observeData(viewModel.limitsState, { viewModel.saveLimits(form()) }, {
            message.text = (it as? ValidationLimitListError)?.items?.joinToString("\n") { error ->
                error.id + " " + ((error as? ValidationLimitError)?.message ?: translate(R.string.error_required_field))
            } ?: it.toString()
        })
        // The server's limits, after the load and after each save; or the server's error.
        observeData(viewModel.limitList, { limits ->
            @Suppress("UNCHECKED_CAST")
            showLimits(limits as? List<LimitModel> ?: emptyList())
        }, {
            message.text = (it as? ApiError)?.errorResponse?.message ?: it.toString()
        })
        viewModel.loadLimits()
    }

    /** The form's rows: one limit a type and period, with the value typed. */
    private fun form() = inputs.map { (key, input) ->
        val (type, period) = key.split("_")
        LimitTransactionDataUI(type, period, CurrencyModel(), CurrentLimitModel(input.text.toString().toDoubleOrNull()), null, null, null)
    }

    private fun showLimits(limits: List<LimitModel>) {
        for ((key, input) in inputs) {
            val limit = limits.firstOrNull { "${it.limitType}_${it.timePeriod}" == key }
            input.setText(limit?.value?.let { if (it % 1 == 0.0) it.toLong().toString() else it.toString() } ?: "")
            usedViews[key]!!.text = limit?.used?.toString() ?: ""
        }
    }

    companion object {
        /** The limit types and periods the server's limit configuration offers. */
        val LIMIT_TYPES = listOf("DEPOSIT", "BET", "LOSS")
        val TIME_PERIODS = listOf("DAILY", "WEEKLY", "MONTHLY")
    }
}
