package activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import util.ResourceHelper

/**
 * Base of the fragments that the navigation controller opens as pages (sports, events, search,
 * promotions). Like [BaseFragment], it takes its view models from the hosting activity's factory
 * and translates its texts; it also hands out the fragment manager that its dialogs use.
 */
abstract class BaseFragment2 : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The string resource [resId], translated. */
    fun translate(resId: Int): String = ResourceHelper.getString(resId, requireContext())

    fun getTranslation(resId: Int): String = translate(resId)

    /** The host's navigation controller; the host is always a [BaseActivity]. */
    fun navigator(): NavigationController = (requireActivity() as BaseActivity).mNavigationController

    /** The activity's fragment manager, where the page's dialogs are shown. */
    fun fragmentManager(): FragmentManager = requireActivity().supportFragmentManager
}
