/*
 * Shows a forgot-password dialog where the user enters a verification code and a new password
 * twice, then signs in with the new password. onCreateView builds the binding, and the methods
 * that read it use binding!!, so they must run after it. onViewCreated reads the account and user
 * name from the arguments, ties the view model's configResult, ticketResult and signInResult to
 * ForgotPasswordHandler callbacks, and sets texts, widget models and listeners. Password edits
 * reach submitNewPassword, which sends the form to AppSessionViewModel. The handlers then toggle
 * submit, show errors, sign in and close the dialog.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget
import app.actions.ClickAction
import app.casino.ui.ViewModelStoreLambda
import app.casino.ui.LazyHolderLambda
import errormodel.InvalidPasswordError
import errormodel.PasswordMismatchError
import app.error.ErrorDetail
import app.error.ApiError
import app.credentials.CredentialStore
import activity.BaseActivity
import app.viewmodel.AppSessionViewModel
import app.databinding.GradientHolder
import app.databinding.ToolbarBinding
import app.ui.dialogs.ViewUtils
import app.util.BundleUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordDialog : HiltListFragment() {
    /**
     * Set in onCreateView and read with !! elsewhere, so touching it before the view exists
     * throws.
     */
    var binding: GradientHolder? = null

    /**
     * Stays 0 when there are no arguments or ACCOUNT_ID is absent.
     */
    var accountId: Int = 0

    /**
     * Empty when no arguments are given; ForgotPasswordHandler signs in with it and saves the
     * login under it after the reset.
     */
    var username: String = ""

    val viewModelLazy: ViewModelLazy<AppSessionViewModel>

    /**
     * The AppSessionViewModel is created only when getViewModel first reads viewModelLazy.value.
     * The one owner lazy feeds the store, factory and extras producers, so all three use the same
     * owner, resolved once.
     */
    init {
        val ownerProducer = LazyHolderLambda(this, 28)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, LazyHolderLambda(ownerProducer, 29))
        viewModelLazy = ViewModelLazy(
            AppSessionViewModel::class,
            ViewModelStoreLambda(ownerLazy, 16),
            ForgotPasswordDefaultFactory(this, ownerLazy),
            ViewModelStoreLambda(ownerLazy, 17),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(1, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the fragment attaches the returned view itself.
        val view = inflater.inflate(2131558568, container, false)
        // missingId is set to each view's id just before that view is looked up. If a lookup
        // returns null, the exception at the end names exactly that view.
        var missingId = 2131362017
        val cancelButton = ViewBindings.findChildViewById<Button>(view, 2131362017)
        if (cancelButton != null) {
            missingId = 2131362042
            val submitButton = ViewBindings.findChildViewById<Button>(view, 2131362042)
            if (submitButton != null) {
                missingId = 2131362558
                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362558)
                if (toolbarView != null) {
                    val toolbar = ToolbarBinding.bind(toolbarView)
                    missingId = 2131363341
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363341)
                    if (progressBar != null) {
                        missingId = 2131363931
                        val instructionsText = ViewBindings.findChildViewById<TextView>(view, 2131363931)
                        if (instructionsText != null) {
                            missingId = 2131363975
                            val messageText = ViewBindings.findChildViewById<TextView>(view, 2131363975)
                            if (messageText != null) {
                                missingId = 2131364613
                                val newPasswordWidget = ViewBindings.findChildViewById<DefaultPasswordWidget>(view, 2131364613)
                                if (newPasswordWidget != null) {
                                    missingId = 2131364625
                                    val repeatPasswordWidget = ViewBindings.findChildViewById<DefaultPasswordWidget>(view, 2131364625)
                                    if (repeatPasswordWidget != null) {
                                        missingId = 2131364633
                                        val codeWidget = ViewBindings.findChildViewById<VerificationCodeWidget>(view, 2131364633)
                                        if (codeWidget != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException.
                                            val layout = view as ConstraintLayout
                                            binding = GradientHolder(
                                                layout, cancelButton, submitButton, toolbar, progressBar,
                                                instructionsText, messageText, newPasswordWidget,
                                                repeatPasswordWidget, codeWidget, 2
                                            )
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
        // Reached only when one of the lookups above returned null.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundleArguments = arguments
        if (bundleArguments != null) {
            // Missing keys fall back to 0 and the empty string.
            accountId = bundleArguments.getInt("ACCOUNT_ID", 0)
            username = bundleArguments.getString("USERNAME", "")
        }

        // The first handler of each pair receives the success value and the second an ApiError.
        // configResult goes to kinds 5 and 6, ticketResult to 7 and 8, and signInResult to 1 and
        // 2.
        BundleUtils.observe(this, getViewModel().configResult, ForgotPasswordHandler(this, 5), ForgotPasswordHandler(this, 6))
        BundleUtils.observe(this, getViewModel().ticketResult, ForgotPasswordHandler(this, 7), ForgotPasswordHandler(this, 8))
        BundleUtils.observe(this, getViewModel().signInResult, ForgotPasswordHandler(this, 1), ForgotPasswordHandler(this, 2))
        // The code widget starts disabled. The password widgets are named with the same keys that
        // submitNewPassword later puts in its form map.
        val binding = this.binding!!
        (binding.toolbar as ToolbarBinding).title.setText(translate(AppResources.string.forgot_password))
        (binding.messageText as TextView).setText(translate(AppResources.string.forgot_password_message))
        (binding.instructionsText as TextView).setText(translate(AppResources.string.forgot_password_instructions))
        (binding.cancelButton as Button).setText(translate(AppResources.string.button_cancel))
        (binding.submitButton as Button).setText(translate(AppResources.string.reset_password))
        (binding.newPasswordWidget as DefaultPasswordWidget).setModel(
            DefaultEditTextUI("NEW_PASSWORD", AppResources.string.new_password, isPassword = true)
        )
        (binding.repeatPasswordWidget as DefaultPasswordWidget).setModel(
            DefaultEditTextUI("REPEATED_NEW_PASSWORD", AppResources.string.repeatPassword_hint, isPassword = true)
        )
        (binding.codeWidget as VerificationCodeWidget).setInputEnabled(false)
        // Code changes go to kind 0, which gates the submit button, and events from either
        // password field (kinds 3 and 4) submit the form. Cancel and the toolbar back button use
        // ForgotPasswordClickListener.
        val currentBinding = this.binding!!
        (currentBinding.codeWidget as VerificationCodeWidget).onCodeChanged = ForgotPasswordHandler(this, 0)
        (currentBinding.newPasswordWidget as DefaultPasswordWidget).setEvent(ForgotPasswordHandler(this, 3))
        (currentBinding.repeatPasswordWidget as DefaultPasswordWidget).setEvent(ForgotPasswordHandler(this, 4))
        (currentBinding.cancelButton as Button).setOnClickListener(ForgotPasswordClickListener(this, 0))
        (currentBinding.submitButton as Button).setOnClickListener(ClickAction(8, this, currentBinding))
        (currentBinding.toolbar as ToolbarBinding).backButton.setOnClickListener(ForgotPasswordClickListener(this, 1))
    }

    /**
     * A mismatch gets its own message; an invalid password, null or any other error all get the
     * invalid-password message.
     */
    fun errorMessageFor(error: ErrorDetail?): String {
        return when (error) {
            InvalidPasswordError -> translate(AppResources.string.invalid_password_message)
            PasswordMismatchError -> translate(AppResources.string.mismatch_password_message)
            else -> translate(AppResources.string.invalid_password_message)
        }
    }

    /** The store of the device's saved logins, which gets the new password. */
    fun fragmentManagerHolder(): CredentialStore = getViewModel().imageLoader

    /** The password was reset and the login saved: the dialog closes. */
    fun onResetSucceeded() {
        dismiss()
    }

    /** The account has no main limit yet: the dialog closes and the login screen opens. */
    fun onMainLimitNotSet() {
        // dismiss runs first. The login screen opens only when the host activity is a BaseActivity
        // with a navigationController; otherwise nothing more happens.
        dismiss()
        (activity as? BaseActivity)?.navigationController?.openLogin()
    }

    /**
     * ForgotPasswordHandler calls this for ticket failures and for sign-in failures that are
     * neither ResetSuccess nor MainLimitNotSet.
     */
    fun showError(error: ApiError) {
        handleError(error)
    }

    /**
     * The first call creates or fetches the view model through viewModelLazy; later calls return
     * the same instance.
     */
    fun getViewModel(): AppSessionViewModel {
        return viewModelLazy.value
    }

    /**
     * While loading, submit and cancel are hidden and the progress bar is shown; false reverses
     * this. ForgotPasswordHandler passes false on sign-in and ticket outcomes.
     */
    fun setLoading(isLoading: Boolean) {
        val binding = this.binding!!
        val submitButton = binding.submitButton as Button
        val visible = !isLoading
        ViewUtils.setVisible(submitButton, visible)
        ViewUtils.setVisible(binding.cancelButton as Button, visible)
        ViewUtils.setVisible(binding.progressBar as ProgressBar, isLoading)
    }

    /**
     * A null field value becomes an empty string. The result comes back through configResult to
     * ForgotPasswordHandler kinds 5 and 6.
     */
    fun submitNewPassword() {
        val binding = this.binding!!
        val value = (binding.newPasswordWidget as DefaultPasswordWidget).value.value
        val newPassword = value ?: ""
        val repeatValue = (binding.repeatPasswordWidget as DefaultPasswordWidget).value.value
        val repeatedPassword = repeatValue ?: ""
        getViewModel().submitForm(
            hashMapOf(
                Pair("NEW_PASSWORD", newPassword),
                Pair("REPEATED_NEW_PASSWORD", repeatedPassword)
            )
        )
    }
}
