package activity

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.error.ErrorResult
import util.ResourceHelper

/**
 * Base of the app's dialogs and sheets (deposit, withdraw, settings, limits, reports, password
 * dialogs). Subclasses that join the object graph themselves (the Hilt bases in app.fragment and
 * app.casino.ui) give their own factory; the others take the hosting activity's. Errors are shown
 * by the host activity.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The string resource [resId], translated. */
    fun translate(resId: Int): String = ResourceHelper.getString(resId, requireContext())

    fun getTranslation(resId: Int): String = translate(resId)

    fun getStringRes(resId: Int): String = translate(resId)

    /** Shows [error] through the host; a host that is not a [BaseActivity] shows nothing. */
    fun handleError(error: ErrorResult?) {
        (activity as? BaseActivity)?.showError(error)
    }

    /** The host activity's navigation. */
    /** The screen this fragment is on, when it is one of the app's screens. */
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    fun navigator(): NavigationController = (requireActivity() as BaseActivity).mNavigationController

    /** The dialog's own back button: it closes the dialog. */
    fun onBackPressedAction() {
        dismiss()
    }

    /** Logs that the dialog named [name] was closed. */
    fun logDismiss(name: String) {
        Log.d(name, "dismissed")
    }
}
