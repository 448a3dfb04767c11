package settingsui

import activity.BaseActivity
import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.dialogs.ViewUtils
import app.util.BundleUtils
import app.viewmodel.AppSessionViewModel
import app.viewmodel.AccountViewModel
import app.viewmodel.SaveDefaultPayinJob
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import databinding.LuckySixBallsBinding
import kotlinx.coroutines.coroutineScope
import ui.selection.ClickHandler

/**
 * The default stake (pay-in) setting: a field with the account's default stake, a save button that
 * first checks the amount against the configured minimum (ClickHandler, through the app view
 * model's maintenanceResult) and then saves it (PayinDialogEventHandler kind 1), a reset button
 * that puts the loaded amount back and a close button (PayinDefaultClickListener kinds 0 and 1).
 */
class PayinDialogFragment : BaseDialogFragment() {

    /** The dialog's own view model: it keeps the loaded amount and posts the save's outcome. */
    val viewModel: AccountViewModel by viewModels()

    private val sessionViewModel: AppSessionViewModel by activityViewModels()

    /** Stays null until onCreateView builds the views (binding kind 3). */
    var binding: LuckySixBallsBinding? = null

    /** While true the progress bar shows and the save button is disabled. */
    var showLoader: Boolean = false
        set(value) {
            field = value
            binding?.let {
                ViewUtils.setVisible(it.progressBar, value)
                it.saveButton.isEnabled = !value
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply { text = translate(R.string.stake) }
        val amountField = DefaultEditTextWidget(context)
        val progressBar = ProgressBar(context).apply { visibility = View.GONE }
        val saveButton = Button(context).apply { text = translate(R.string.button_save) }
        val resetButton = Button(context).apply { text = translate(R.string.button_cancel) }
        val closeButton = Button(context).apply { text = translate(R.string.label_close) }
        listOf(title, amountField, progressBar, saveButton, resetButton, closeButton).forEach { layout.addView(it) }
        binding = LuckySixBallsBinding(layout, amountField, saveButton, resetButton, progressBar, null, null, null, null, 3)
        // The reset and close buttons: PayinDefaultClickListener kinds 0 and 1.
        resetButton.setOnClickListener(PayinDefaultClickListener(this, 0))
        closeButton.setOnClickListener(PayinDefaultClickListener(this, 1))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // ClickHandler has no kind of its own for this dialog; any kind it does not list is the save.
        binding.saveButton.setOnClickListener(ClickHandler(9, this, binding))
        // The account fills the field (kind 0); the minimum check then saves (kind 1) or marks the
        // field (kind 2); the save's outcome shows a message (kinds 3 and 4).
        BundleUtils.observeResource<Any?>(viewLifecycleOwner, appViewModel().myAccount, PayinDialogEventHandler(this, 0), {})
        // The check's result stays in the shared view model, so only a check this dialog started
        // (the loader is on) goes on.
        val saveHandler = PayinDialogEventHandler(this, 1)
        val minimumHandler = PayinDialogEventHandler(this, 2)
        BundleUtils.observeResource<Any?>(viewLifecycleOwner, appViewModel().maintenanceResult,
            { if (showLoader) saveHandler(it) }, { if (showLoader) minimumHandler(it) })
        BundleUtils.observeResource<Any?>(viewLifecycleOwner, viewModel.stateLive, PayinDialogEventHandler(this, 3), PayinDialogEventHandler(this, 4))
        appViewModel().loadUser()
    }

    /** The activity's session view model, which holds the account and checks the minimum stake. */
    fun appViewModel(): AppSessionViewModel = sessionViewModel

    /** Readies [input] for the check: its shown error goes and it gives up focus (the keyboard closes). */
    fun bindInput(input: DefaultEditTextWidget) {
        input.clearError()
        input.clearFocus()
    }

    fun setLoading(isLoading: Boolean) {
        showLoader = isLoading
    }

    /** Shows [message] as a toast of the host; [isImportant] marks it as such. */
    fun showMessage(message: String, isImportant: Boolean) {
        (activity as? BaseActivity)?.showToast(message, isImportant)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** Saves [amount] as the account's default stake (SaveDefaultPayinJob); the outcome goes to stateLive. */
suspend fun AccountViewModel.saveDefaultPayin(amount: Double) = coroutineScope { SaveDefaultPayinJob(this@saveDefaultPayin, amount).run(this) }
