/*
 * Shows a dialog that lists saved accounts and lets the user pick one, which switches the dialog
 * into a delete-confirmation state. onCreateView inflates the binding. onViewCreated then fills
 * every label through a kind-25 WidgetCallback, wires both buttons and loads the list from the
 * activity-scoped AppSessionViewModel into a ChooseUserAdapter. The adapter's kind-0
 * WidgetCallback reports a selection back through showSelectedUser. That method and selectedName
 * together decide which of the two layouts is visible, and both depend on the binding having been
 * set first.
 */
package fastlogin

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.ChooseUserAccountUI
import chooseuser.ChooseUserAdapter
import app.ui.click2.ClickDispatcher
import app.listener.ClickActionListener
import databinding.AccountTransferItemBinding
import dialogs.FastLoginListener
import app.ui.dialogs.ViewUtils
import app.viewmodel.AppSessionViewModel

class FastLoginFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and dereferenced with !! everywhere else, so showSelectedUser and
     * onViewCreated must only run after onCreateView; nothing here clears it.
     */
    var binding: AccountTransferItemBinding? = null
    var listener: FastLoginListener? = null

    /**
     * Built on first .value access, which happens in onViewCreated. Because its store comes from
     * requireActivity(), the instance is shared with anything else in the same activity that asks
     * for AppSessionViewModel.
     */
    val viewModel: ViewModelLazy<AppSessionViewModel>

    init {
        val ownerProducer = { requireActivity() }
        // requireActivity() throws when the fragment is detached, so wrapping it in lazy defers
        // the call until the ViewModel is first read. NONE adds no locking, so first access must
        // stay on one thread.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // The extras producer falls back to CreationExtras.Empty when the activity supplies no
        // defaults; the factory comes from ViewModelFactoryLookup.
        viewModel = ViewModelLazy(
            AppSessionViewModel::class,
            { owner.value.viewModelStore },
            ViewModelFactoryLookup(this, owner),
            { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )
    }

    /**
     * Null means no account is chosen; the list layout is shown while it is null.
     */
    var selectedName: String? = null

    /**
     * Switches between the two states. For example, "alice" shows "(alice)?", labels the button
     * fast_login_delete, shows layoutContentDelete and hides layoutList. Null restores
     * fast_login_choose and the list.
     */
    fun showSelectedUser(name: String?) {
        // Kind 25 turns a string resource id into text using this context; it returns Any?, hence
        // the casts below.
        val rString = WidgetCallback(requireContext(), 25)
        binding!!.textViewSelectedAccount.text = "(" + name + ")?"
        selectedName = name
        val btn = binding!!.buttonChoose
        // selectedName is assigned just above, so the label follows the new value.
        btn.text = (if (selectedName == null) rString(R.string.fast_login_choose) else rString(R.string.fast_login_delete)) as CharSequence?
        ViewUtils.setVisible(binding!!.layoutContentDelete, selectedName != null)
        ViewUtils.setVisible(binding!!.layoutList, selectedName == null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AccountTransferItemBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy avoids repeating !! for each view.
        val binding = binding!!
        val rString = WidgetCallback(requireContext(), 25)
        binding.textViewTitle.text = rString(R.string.fast_login_title) as CharSequence?
        binding.textViewSubTitle.text = rString(R.string.fast_login_sub_title) as CharSequence?
        binding.textViewDescription.text = rString(R.string.fast_login_desc) as CharSequence?
        binding.buttonChoose.text = rString(R.string.fast_login_choose) as CharSequence?
        binding.buttonCancel.text = rString(R.string.fast_login_cancel) as CharSequence?
        binding.textViewDeleteAccount.text = rString(R.string.fast_login_delete_account) as CharSequence?
        binding.textViewAreYouSure.text = rString(R.string.fast_login_are_you_sure) as CharSequence?

        binding.buttonCancel.setOnClickListener(ClickDispatcher(this, 16))
        binding.buttonChoose.setOnClickListener(ClickActionListener(2, this, binding))
        val list = viewModel.value.imageLoader.loadCredentials()
        val recyclerView = binding.recyclerViewAccounts
        // An existing adapter is kept and only receives the new list below.
        if (recyclerView.adapter == null) {
            // Removing the item animator turns off change animations for the list.
            recyclerView.itemAnimator = null
            // The first credential, or an empty ChooseUserAccountUI when the list is empty, is
            // passed alongside the kind-0 callback that routes selections to showSelectedUser.
            recyclerView.adapter = ChooseUserAdapter(
                if (list.isNotEmpty()) list[0] else ChooseUserAccountUI("", ""),
                WidgetCallback(this, 0)
            )
        }
        (recyclerView.adapter as ChooseUserAdapter?)?.submitList(list)
    }

}
