package activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import util.ResourceHelper

/**
 * Base of the app's page fragments (home, live). Its view models come from the hosting activity's
 * factory, which builds them from the object graph, and its texts are translated with the map the
 * app loads at start.
 */
abstract class BaseFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The string resource [resId], translated. */
    fun translate(resId: Int): String = ResourceHelper.getString(resId, requireContext())

    /** The host's navigation controller; the host is always a [BaseActivity]. */
    fun navigator(): NavigationController = (requireActivity() as BaseActivity).mNavigationController
}
