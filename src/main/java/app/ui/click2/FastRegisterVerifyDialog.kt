/*
 * Shows an untitled dialog with a transparent window, where the user verifies the account through
 * the blinking fast-register item. Both view models are scoped to the dialog itself, which
 * DialogProvider supplies as the store owner, and they are created on first access. onCreateView
 * builds the binding from required children. onViewCreated fills in the texts, wires the tap and
 * close listeners, subscribes FastRegisterDialogCallback kinds 0 to 3, and then starts an account
 * refresh. setLoading swaps the register item for the progress bar, and the callbacks switch it
 * back as results arrive.
 */
package app.ui.click2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.databinding.FastRegisterVerifyBinding
import app.dialogs.DialogClickListener
import activity.BaseDialogFragment
import app.util.BundleUtils
import app.ui.dialogs.ViewUtils
import util.ResourceHelper
import app.viewmodel.AppSessionViewModel
import app.viewmodel.DashboardViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.ItemFastRegister

class FastRegisterVerifyDialog :  BaseDialogFragment(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // STYLE_NO_TITLE removes the title area; it takes effect because it is set in onCreate,
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomToastStyle)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Set in onCreateView and read with !! by setLoading and the callbacks, so none of them may
     * run before the view is created.
     */
    var binding: FastRegisterVerifyBinding? = null

    /**
     * An empty value is replaced by the translated default in onViewCreated, so a value set before
     * then is kept.
     */
    var description: String = ""

    /**
     * The instance lives in the dialog's own ViewModelStore, so it lasts as long as the dialog;
     * creation extras fall back to CreationExtras.Empty when the owner has none.
     */
    val accountViewModel: AppSessionViewModel by run {
        val ownerProducer = DialogProvider(this, 0)
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        ViewModelLazy(
            AppSessionViewModel::class,
            { owner.value.viewModelStore },
            ActivityViewModelFactoryLookup(this, owner),
            { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )
    }
    /**
     * Resolved the same way as accountViewModel but through OwnerViewModelFactoryLookup; it is
     * first created when onViewCreated subscribes to it.
     */
    val fastRegisterViewModel: DashboardViewModel by run {
        val ownerProducer = DialogProvider(this, 1)
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        ViewModelLazy(
            DashboardViewModel::class,
            { owner.value.viewModelStore },
            OwnerViewModelFactoryLookup(this, owner),
            { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the returned root is what the fragment
        // displays.
        val view = inflater.inflate(2131558498, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id.
        var id = 2131362604
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = 2131362769
            // This child and the last one are only checked for presence; neither is kept in the
            // binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = 2131363341
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progress != null) {
                    id = 2131363910
                    val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleView != null) {
                        id = 2131363975
                        val descriptionView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (descriptionView != null) {
                            id = 2131364431
                            val register = ViewBindings.findChildViewById<ItemFastRegister>(view, id)
                            if (register != null) {
                                id = 2131364487
                                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                    val root = view as ConstraintLayout
                                    // The binding keeps the root and the five children found
                                    // above.
                                    this.binding = FastRegisterVerifyBinding(root, imageView, progress, titleView, descriptionView, register, 2)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked before the text is set, so a description supplied by a caller wins over the
        // default.
        if(description.isEmpty())
            description = translate(R.string.verify_account_info_desc)

        binding!!.run {
            (register as ItemFastRegister).setStyle(
                R.drawable.fast_registar_item_bg_blinking,
                R.drawable.blinking_main,
                translate(R.string.fast_register_verify)
            )
            (titleView as TextView).text = translate(R.string.verify_account_info)
            (descriptionView as TextView).text = ResourceHelper.formatText(description)
        }

        // A tap asks for the blinking check's URL; kinds 2 and 3 end the loading.
        (binding!!.register as ItemFastRegister).callback = {
            setLoading(true)
            fastRegisterViewModel.load()
        }
        (binding!!.imageView as ImageView).setOnClickListener(DialogClickListener(this,29))

        // Account data goes to kind 0 and the other outcome to kind 1; both switch the progress
        // bar off, kind 0 only for non-null data.
        BundleUtils.observe(
            this,
            accountViewModel.myAccountResult,
            FastRegisterDialogCallback(this, 0),
            FastRegisterDialogCallback(this, 1)
        )
        // Results of the load started by a tap go to kind 2 with a URL or kind 3 with an error,
        // and both then dismiss the dialog.
        BundleUtils.observe(
            this,
            fastRegisterViewModel.eventLiveData,
            FastRegisterDialogCallback(this, 2), FastRegisterDialogCallback(this, 3)
        )
        // The refresh starts only after both subscriptions are in place; its outcome reaches kind
        // 0 or 1, which hide the progress bar shown next.
        accountViewModel.refreshData()
        setLoading(true)
    }

    /**
     * Passing true shows the progress bar and hides the register item, and false does the reverse;
     * binding must already be set.
     */
    fun setLoading(loading: Boolean) {
        ViewUtils.setDisplayed(binding!!.register as ItemFastRegister, !loading)
        ViewUtils.setDisplayed(binding!!.progress as ProgressBar, loading)
    }
}
