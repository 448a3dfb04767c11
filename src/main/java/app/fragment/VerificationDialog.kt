/*
 * Bottom sheet for SMS code verification. Its AppSessionViewModel is created lazily from the
 * dialog's own store through a chain of producer lambdas. onCreateView checks and binds the
 * layout's views. onViewCreated reads PHONE_NUMBER and PASSWORD, sets the translated texts, wires
 * the buttons and code widget, and observes three view model results. Their handlers
 * (SmsVerificationHandler kinds 0 to 5) call back into showMessage, setLoading, handleError,
 * onMainLimitNotSet and dismiss, so binding must be set before any of those callbacks run.
 */
package app.fragment

import activity.BaseActivity
import activity.WidgetEventRouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.jalvedor.ui.ClickHandler
import app.casino.ui.ViewModelStoreLambda
import app.actions.LambdaDispatcher
import app.databinding.ToolbarBinding
import app.databinding.VerificationBinding
import app.ui.dialogs.ViewUtils
import app.util.BundleUtils
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget

class VerificationDialog : HiltBottomSheetFragment() {

    /**
     * Set in onCreateView and read with !! by setLoading and the result handlers, so none of them
     * may run before the view exists.
     */
    var binding: VerificationBinding? = null

    /**
     * Nothing is created until getViewModel first reads value.
     */
    val viewModelLazy: ViewModelLazy<AppSessionViewModel>

    init {
        // Kind 0 returns this dialog and kind 1 checks it is a ViewModelStoreOwner, so the view
        // model comes from the dialog's own store rather than the activity's one that
        // SmsVerificationHandler kind 4 reaches.
        val ownerProducer = ProviderLambda(this, 0)
        // NONE skips synchronisation, so the owner must be resolved from a single thread.
        val storeOwner = lazy(LazyThreadSafetyMode.NONE, ProviderLambda(ownerProducer, 1))
        val viewModelClass = AppSessionViewModel::class
        // The store and extras producers both read the same lazy owner, so the owner chain runs
        // only once.
        val storeProducer = ViewModelStoreLambda<ViewModelStore>(storeOwner, 18)
        val extrasProducer = ViewModelStoreLambda<CreationExtras>(storeOwner, 19)
        // Prefers the owner's default factory and falls back to this dialog's.
        val factoryProducer = DefaultFactoryLambda(this, storeOwner)
        viewModelLazy = ViewModelLazy(
            viewModelClass,
            storeProducer as () -> ViewModelStore,
            factoryProducer,
            extrasProducer as () -> CreationExtras
        )
    }

    /**
     * Both stay empty when the dialog has no arguments; they feed the sign-in after verification.
     */
    var phoneNumber: String = ""
    var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.DialogShowStyle)
    }

    override fun onCreateView(localLayoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to viewGroup; the returned root is attached by the fragment.
        val inflate = localLayoutInflater.inflate(2131558578, viewGroup, false)
        // Each required view is checked by ID; one that is absent throws NullPointerException
        // naming its resource.
        val existing = ViewBindings.findChildViewById<Button>(inflate, 2131362017)
        if (existing == null) {
            val resources2 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources2.getResourceName(2131362017))
        }
        val existing3 = ViewBindings.findChildViewById<Button>(inflate, 2131362042)
        if (existing3 == null) {
            val resources3 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources3.getResourceName(2131362042))
        }
        val existing5 = ViewBindings.findChildViewById<View>(inflate, 2131362558)
        if (existing5 == null) {
            val resources4 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources4.getResourceName(2131362558))
        }
        // The toolbar include provides the title and closeButton wired in onViewCreated.
        val header = ToolbarBinding.bind(existing5)
        val existing6 = ViewBindings.findChildViewById<ProgressBar>(inflate, 2131363341)
        if (existing6 == null) {
            val resources5 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources5.getResourceName(2131363341))
        }
        val existing8 = ViewBindings.findChildViewById<TextView>(inflate, 2131363931)
        if (existing8 == null) {
            val resources6 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources6.getResourceName(2131363931))
        }
        val existing9 = ViewBindings.findChildViewById<TextView>(inflate, 2131363975)
        if (existing9 == null) {
            val resources7 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources7.getResourceName(2131363975))
        }
        val existing10 = ViewBindings.findChildViewById<VerificationCodeWidget>(inflate, 2131364633)
        if (existing10 == null) {
            val resources8 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources8.getResourceName(2131364633))
        }
        val layout = inflate as ConstraintLayout
        binding = VerificationBinding(layout, existing, existing3, header, existing6, existing8, existing9, existing10)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            // Every plus sign is stripped, e.g. +12345 becomes 12345; a missing key gives an empty
            // string.
            phoneNumber = arguments.getString("PHONE_NUMBER", "").replace("+", "")
            password = arguments.getString("PASSWORD", "")
        }
        val binding = this.binding!!
        (binding.toolbar as ToolbarBinding).title.setText(translate(R.string.verification_label))
        binding.messageText.setText(translate(R.string.verification_message))
        binding.instructionsText.setText(translate(R.string.verification_instructions))
        (binding.cancelButton as Button).setText(translate(R.string.button_cancel))
        (binding.loginButton as Button).setText(translate(R.string.button_login))
        (binding.codeWidget as VerificationCodeWidget).onTextChanged = LambdaDispatcher(8, this, binding)
        val binding1 = this.binding!!
        (binding1.toolbar as ToolbarBinding).closeButton.setOnClickListener(DialogDismissListener(this, 0))
        (binding1.cancelButton as Button).setOnClickListener(DialogDismissListener(this, 1))
        (binding1.loginButton as Button).setOnClickListener(ClickHandler(9, this, binding1))
        (binding1.codeWidget as VerificationCodeWidget).onComplete = WidgetEventRouter(binding1, 4)
        // Each stream gets a success and an error handler, matching SmsVerificationHandler kinds 0
        // to 5; the activation's results come as LoadingResources.
        BundleUtils.observeResource<Any>(this, getViewModel().profileResult, SmsVerificationHandler(this, 0), SmsVerificationHandler(this, 1))
        BundleUtils.observeResource<Any>(this, getViewModel().couponResult, SmsVerificationHandler(this, 2), SmsVerificationHandler(this, 3))
        BundleUtils.observe(this, getViewModel().signInResult, SmsVerificationHandler(this, 4), SmsVerificationHandler(this, 5))
    }

    /** Shows [message] as a toast of the host; [isImportant] marks it as such. */
    fun showMessage(message: String, isImportant: Boolean) {
        (activity as? BaseActivity)?.showToast(message, isImportant)
    }

    /** The account has no main limit yet: the dialog closes and the login screen opens. */
    fun onMainLimitNotSet() {
        // Dismisses first; the login screen opens only when the host is a BaseActivity with a
        // navigationController.
        dismiss()
        (activity as? BaseActivity)?.navigationController?.openLogin()
    }

    /**
     * The first call runs the producer chain and fetches or creates the view model in the dialog's
     * store.
     */
    fun getViewModel(): AppSessionViewModel = viewModelLazy.value

    fun setLoading(isLoading: Boolean) {
        val binding = this.binding!!
        val loginButton = binding.loginButton as Button
        val enabled = !isLoading
        // Login and cancel get !isLoading and the progress bar isLoading, so the two groups always
        // get opposite values; e.g. setLoading(true) passes false, false, true.
        ViewUtils.setVisible(loginButton, enabled)
        ViewUtils.setVisible(binding.cancelButton as Button, enabled)
        ViewUtils.setVisible(binding.progressBar as ProgressBar, isLoading)
    }
}
