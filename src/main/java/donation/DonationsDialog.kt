package donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.BaseDialogFragment
import app.analytics.AppDependencies
import app.donation.ui.DonationDialogFragment
import app.viewmodel.CasinoListViewModel

/**
 * The donations the player can give to (menu item 44): the server's campaigns, one row each. A
 * tapped campaign becomes the selected donation, and its donation screen opens.
 */
class DonationsDialog : BaseDialogFragment() {

    val viewModel: CasinoListViewModel by viewModels()
    var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recycler = RecyclerView(requireContext())
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = DonationAdapter { action ->
            AppDependencies.selectedDonation = (action as DonationSelected).donation
            DonationDialogFragment().show(parentFragmentManager, "DONATION")
        }
        list = recycler
        return recycler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.donations.observe(viewLifecycleOwner) { (list!!.adapter as DonationAdapter).submitList(it) }
        viewModel.loadDonations()
    }
}
