/*
 * Lets the user pick one access window, shows the stored choice, and sends the chosen value to
 * LimitAvailabilityViewModel on Save. onCreateView builds the binding. onViewCreated then runs
 * bindText, bindListener, bindData and bindObserver in that order. Every later step reads the
 * shared binding field with !!, so it depends on onCreateView having succeeded. setLoading swaps
 * the Save button for the progress bar while a request is running, and the exclusionState observer
 * swaps them back.
 */
package app.limit.dialog

import activity.BaseDialogFragment
import app.limits.AccessWindows
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI
import be.evvaria.meridianbet.shared.ui.view.widget.limit.ChooseExclusionWidget
import com.google.android.material.card.MaterialCardView
import databinding.LuckySixBallsBinding
import databinding.ProgressHolder
import app.databinding.ToolbarBinding
import extensions.observeResult
import app.access.AccessSettings
import app.ui.dialogs.ViewUtils
import app.viewmodel.AppSessionViewModel
import app.viewmodel.LimitAvailabilityViewModel

class PersonalLimitsDialog : BaseDialogFragment() {

    /**
     * Only onCreateView assigns this; every other method reads it with !! and throws
     * NullPointerException if it is still null.
     */
    var binding: LuckySixBallsBinding? = null

    private val sessionViewModel: AppSessionViewModel by viewModels()
    /**
     * Receives the selection on Save through setSessionDuration, and its exclusionState is the
     * only signal that ends the loading state.
     */
    val viewModel: LimitAvailabilityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before any view exists, so the dialog window is created with
        // this style and without a title.
        setStyle(STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558572, container, false)
        // id always holds the ID being looked up at that moment, so if a lookup returns null, the
        // exception at the end names the first missing view.
        var id = 2131362017
        val saveButton = ViewBindings.findChildViewById<Button>(view, 2131362017)
        if (saveButton != null) {
            id = 2131362063
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362063)
            if (progressBar != null) {
                id = 2131362076
                val clearAllButton = ViewBindings.findChildViewById<Button>(view, 2131362076)
                if (clearAllButton != null) {
                    id = 2131362537
                    // The group and the scroll view are only checked for presence; they are not
                    // passed into the binding.
                    if (ViewBindings.findChildViewById<Group>(view, 2131362537) != null) {
                        id = 2131362558
                        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362558)
                        if (toolbarView != null) {
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            id = 2131362563
                            val progressHolderView = ViewBindings.findChildViewById<View>(view, 2131362563)
                            if (progressHolderView != null) {
                                val progressHolder = ProgressHolder.bind(progressHolderView)
                                id = 2131363014
                                if (ViewBindings.findChildViewById<ScrollView>(view, 2131363014) != null) {
                                    id = 2131363548
                                    val exclusionWidget =
                                        ViewBindings.findChildViewById<ChooseExclusionWidget>(view, 2131363548)
                                    if (exclusionWidget != null) {
                                        id = 2131363879
                                        val sessionDescription = ViewBindings.findChildViewById<TextView>(view, 2131363879)
                                        if (sessionDescription != null) {
                                            id = 2131364129
                                            val sessionDuration = ViewBindings.findChildViewById<TextView>(view, 2131364129)
                                            if (sessionDuration != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with any other root type fails here with
                                                // ClassCastException.
                                                val layout = view as ConstraintLayout
                                                binding = LuckySixBallsBinding(layout, saveButton, progressBar, clearAllButton,
                                                    toolbar, progressHolder, exclusionWidget, sessionDescription,
                                                    sessionDuration, 2)
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some required child lookup returned null, and id still
        // holds that child's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this order, the widget's initialize() runs in bindListener before bindData sets its
        // items and selection, and the observer is attached last.
        bindText()
        bindListener()
        bindData()
        bindObserver()
    }

    private fun bindText(){
        val binding = binding!!
        (binding.toolbar as ToolbarBinding).title.text = translate(AppResources.string.personal_limits)
        ((binding.progressHolder as ProgressHolder).sessionDurationLabel as TextView).text =
            translate(AppResources.string.personal_limits_session_duration)
        (binding.saveButton as Button).text = translate(AppResources.string.pl_save)
        (binding.clearAllButton as Button).text = translate(AppResources.string.pl_clear_all)
        (binding.sessionDuration as TextView).text = translate(AppResources.string.pl_session_duration)
        (binding.sessionDescription as TextView).text = translate(AppResources.string.pl_session_duration_description)
    }

    private fun bindListener(){
        val binding = binding!!
        (binding.toolbar as ToolbarBinding).backButton.setOnClickListener{
            // The back button only closes the dialog; nothing selected since the last Save is
            // sent.
            dismiss()
        }
        val progressHolder = binding.progressHolder as ProgressHolder
        (progressHolder.card as MaterialCardView).setOnClickListener{
            val exclusionWidget = this.binding!!.exclusionWidget as ChooseExclusionWidget
            // This toggles the list: a VISIBLE widget becomes GONE, and GONE or INVISIBLE becomes
            // VISIBLE. The arrow image below is set once and does not follow the toggle.
            exclusionWidget.visibility = if (exclusionWidget.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        (progressHolder.arrow as ImageView).setImageResource(AppResources.drawable.ic_payment_arrow_down)

        (binding.clearAllButton as Button).setOnClickListener{
            (binding.exclusionWidget as ChooseExclusionWidget).setSelected("UNLIMITED_ACCESS")
        }
        (this.binding!!.exclusionWidget as ChooseExclusionWidget).initialize()
        (binding.saveButton as Button).setOnClickListener{
            // Saving sends the chosen session duration; either outcome from exclusionState
            // switches the loading state back off.
            setLoading(true)
            viewModel.setSessionDuration((binding.exclusionWidget as ChooseExclusionWidget).selectedId)
        }
    }

    private fun bindData(){
        val binding = binding!!
        // Each type becomes one row whose label key is the lowercased type with a prefix, for
        // example type ONE_HOUR gives key label_one_hour; the second argument is always 0.
        val items = AccessWindows.exclusionTypes.map { type ->
            ExclusionLimitUI(type, 0, "label_${type.lowercase()}")
        }
        val exclusionWidget = binding.exclusionWidget as ChooseExclusionWidget
        // The row callback is empty, so picking a row triggers nothing here; the choice is read
        // from selectedId only when Save is tapped.
        exclusionWidget.setItems({ }, items)
        // Falls back to unlimited access when nothing was selected before
        exclusionWidget.setSelected(AccessSettings.accessLimit ?: "UNLIMITED_ACCESS")
    }

    private fun bindObserver(){
        // Neither handler reads the result, so this dialog shows no success or error message of
        // its own.
        observeResult(viewModel.exclusionState, { setLoading(false) }, { setLoading(false) })
    }

    /**
     * Exactly one of Save and the progress bar is shown: true hides Save, so it cannot be tapped
     * again until a result arrives.
     */
    fun setLoading(isLoading : Boolean){
        val binding = binding!!
        ViewUtils.setShown(binding.saveButton as Button, !isLoading)
        ViewUtils.setShown(binding.progressBar as ProgressBar, isLoading)
    }
}
