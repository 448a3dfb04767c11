/*
 * Shows a reset-password dialog around a ResetPasswordWidget, backed by an AppSessionViewModel and
 * a FingerprintViewModel that are each created on first access. onCreateView binds the toolbar and
 * widget and sets the title. onViewCreated clears the widget, attaches its listener, and reads the
 * code, account id and user name from the arguments. It then routes configResult and ticketResult
 * to ResetPasswordHandler kinds 0 to 3 and shows the user name in the widget as a disabled email.
 * setSubmitEnabled toggles the widget's button and needs the binding to exist.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.PersonalDetailsRowUI
import be.evvaria.meridianbet.shared.ui.view.account.ResetPasswordWidget
import app.casino.ui.ViewModelStoreLambda
import app.casino.ui.LazyHolderLambda
import app.viewmodel.AppSessionViewModel
import app.viewmodel.FingerprintViewModel
import app.databinding.DatePickersBinding
import app.databinding.ToolbarBinding
import app.dialogs.DialogClickListener
import app.util.BundleUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPasswordDialog : HiltPreferenceFragment() {
    /**
     * Set in onCreateView; later uses dereference it with binding!!.
     */
    var binding: DatePickersBinding? = null

    var resetCode: String? = null

    /**
     * Stays null until onViewCreated runs with arguments present.
     */
    var accountId: Int? = null

    var username: String? = null

    val resetViewModel: ViewModelLazy<AppSessionViewModel>

    val accountViewModel: ViewModelLazy<FingerprintViewModel>

    init {
        // Each view model gets its own lazily resolved store owner.
        val ownerProducer = OwnerProducer(this, 0)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, LazyHolderLambda(ownerProducer, 26))
        resetViewModel = ViewModelLazy(
            AppSessionViewModel::class,
            ViewModelStoreLambda(ownerLazy, 12),
            ResetPasswordDefaultFactory(this, ownerLazy),
            ViewModelStoreLambda(ownerLazy, 13)
        )
        val accountOwnerProducer = OwnerProducer(this, 1)
        val accountOwnerLazy = lazy(LazyThreadSafetyMode.NONE, LazyHolderLambda(accountOwnerProducer, 27))
        accountViewModel = ViewModelLazy(
            FingerprintViewModel::class,
            ViewModelStoreLambda(accountOwnerLazy, 14),
            AccountDefaultFactory(this, accountOwnerLazy),
            ViewModelStoreLambda(accountOwnerLazy, 15)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(1, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558567, container, false)
        // missingId starts at the toolbar's id and switches to the widget's id only after the
        // toolbar is found, so the exception names whichever view was absent.
        var missingId = 2131362113
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362113)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            val widget = ViewBindings.findChildViewById<ResetPasswordWidget>(view, 2131362131)
            if (widget != null) {
                // The root must be a ConstraintLayout, or the cast throws.
                binding = DatePickersBinding(view as ConstraintLayout, toolbar, widget, 4)
                val title = translate(AppResources.string.reset_password)
                toolbar.title.setText(title)
                return binding!!.root as ConstraintLayout
            }
            missingId = 2131362131
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.widget as ResetPasswordWidget).clear()
        (binding!!.widget as ResetPasswordWidget).setListener(ResetPasswordHandler(this, 4))
        val bundleArguments = arguments
        if (bundleArguments != null) {
            resetCode = bundleArguments.getString("CODE")
            // getInt returns 0 when ACCOUNT_ID is missing, so accountId is non-null whenever
            // arguments exist. The user name is read from the lowercase key username.
            accountId = bundleArguments.getInt("ACCOUNT_ID")
            username = bundleArguments.getString("username")
        }

        val viewModel = resetViewModel
        // configResult success and failure go to ResetPasswordHandler kinds 0 and 1, and
        // ticketResult to kinds 2 and 3.
        BundleUtils.observe(this, viewModel.value.configResult, ResetPasswordHandler(this, 0), ResetPasswordHandler(this, 1))
        BundleUtils.observe(this, viewModel.value.ticketResult, ResetPasswordHandler(this, 2), ResetPasswordHandler(this, 3))
        val data = ArrayList<PersonalDetailsRowUI>()
        data.add(PersonalDetailsRowUI("NEW_PASSWORD", ""))
        data.add(PersonalDetailsRowUI("REPEATED_NEW_PASSWORD", ""))
        (binding!!.widget as ResetPasswordWidget).clear()
        // A missing user name is shown as an empty string.
        val emailAsDisable = username ?: ""
        (binding!!.widget as ResetPasswordWidget).setEmailAsDisabled(emailAsDisable)
        (binding!!.toolbar as ToolbarBinding).backButton.setOnClickListener(DialogClickListener(this, 9))
    }

    /**
     * Call only after onCreateView, since it dereferences binding.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        (binding!!.widget as ResetPasswordWidget).setButtonEnabled(enabled)
    }
}
