package donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import activity.BaseDialogFragment
import app.donation.ui.DonationDialogFragment
import app.donation.ui.FetchCasinoGamesContinuation
import be.evvaria.meridianbet.R

/**
 * The donations the player can give to (menu item 44): a dialog whose navigation starts at the
 * donations list ([FetchCasinoGamesContinuation]); a campaign's donation screen
 * ([DonationDialogFragment]) opens over it, and its close goes back to the list.
 */
class DonationsDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            val host = NavHostFragment()
            childFragmentManager.beginTransaction().add(R.id.container, host).setPrimaryNavigationFragment(host).commitNow()
            host.navController.graph = host.navController.createGraph(startDestination = LIST) {
                fragment<FetchCasinoGamesContinuation>(LIST)
                dialog<DonationDialogFragment>(DONATION)
            }
        }
    }

    companion object {
        /** The routes of the list and of a campaign's donation screen. */
        const val LIST = "donations"
        const val DONATION = "donation"
    }
}
