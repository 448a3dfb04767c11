package limit

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.error.ApiError
import app.error.IdentifiedError
import app.limit.view.LimitEventHandler
import app.ui.dialogs.ViewUtils
import app.viewmodel.LimitAvailabilityViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.limit.SetLimitItemUI
import be.evvaria.meridianbet.core.room.model.LimitModel
import be.evvaria.meridianbet.shared.ui.view.widget.limit.SetLimitMainWidget
import databinding.LuckySixBallsBinding
import extensions.observeData

/**
 * Asks the player to set the responsible-gambling limits that the account must have before it plays.
 * One row per limit type and period (the server's "DEPOSIT_DAILY", ...): the value the server
 * holds, typed over to change it, and what the period has used of it. Its callbacks are
 * [LimitEventHandler]'s, by index: 0 the rows, 2 the form's errors, 3 saved, 4 the save's error,
 * the default branch the save click.
 */
class SetLimitDialog : BaseDialogFragment() {

    val viewModel: LimitAvailabilityViewModel by viewModels()

    var binding: LuckySixBallsBinding? = null

    /** The server's refusal of a save. */
    lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = translate(R.string.personal_limits) })
        val rows = SetLimitMainWidget(requireContext())
        column.addView(rows)
        val save = Button(requireContext()).apply { text = translate(R.string.limit_set) }
        column.addView(save)
        val progress = ProgressBar(requireContext()).apply { visibility = View.GONE }
        column.addView(progress)
        message = TextView(requireContext())
        column.addView(message)
        val root = ScrollView(requireContext()).apply { addView(column) }
        binding = LuckySixBallsBinding(root, save, progress, null, null, null, rows, null, null, 2)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.saveButton as Button).setOnClickListener {
            message.text = ""
            setLoading(true)
            LimitEventHandler(this, 5)(SaveLimitsEvent)
        }
        // The server's limits, after the load and after each save.
        observeData(viewModel.limitList, { limits ->
            @Suppress("UNCHECKED_CAST")
            LimitEventHandler(this, 0)(items(limits as? List<LimitModel> ?: emptyList()))
        })
        // The form's check (SubmitListBlock): a valid form is saved, an invalid one shows its errors.
        observeData(viewModel.limitsState, {
            viewModel.saveLimits((binding!!.exclusionWidget as SetLimitMainWidget).form)
        }, { LimitEventHandler(this, 2)(it) })
        observeData(viewModel.saveLimitState, { LimitEventHandler(this, 3)(it) }, {
            if (it is IdentifiedError) {
                LimitEventHandler(this, 4)(it)
            } else {
                setLoading(false)
                message.text = (it as? ApiError)?.errorResponse?.message ?: it.toString()
            }
        })
        viewModel.loadLimits()
    }

    /** One row per limit type and period, with the server's value and use where it keeps one. */
    private fun items(limits: List<LimitModel>) = LIMIT_TYPES.flatMap { type ->
        TIME_PERIODS.map { period ->
            val limit = limits.firstOrNull { it.limitType == type && it.timePeriod == period }
            SetLimitItemUI("${type}_$period", limit?.value, limit?.used)
        }
    }

    /** The save button and the progress bar are never shown together. */
    fun setLoading(isLoading: Boolean) {
        ViewUtils.setShown(binding!!.saveButton as Button, !isLoading)
        ViewUtils.setShown(binding!!.progressBar as ProgressBar, isLoading)
    }

    companion object {
        /** The limit types and periods the server's limit configuration offers. */
        val LIMIT_TYPES = listOf("DEPOSIT", "BET", "LOSS")
        val TIME_PERIODS = listOf("DAILY", "WEEKLY", "MONTHLY")
    }
}
