package app.donation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppDependencies
import app.viewmodel.CasinoListViewModel
import donation.DonationAdapter
import donation.DonationSelected

/**
 * The donations list that [donation.DonationsDialog] shows (the name its Hilt base, [HiltFragment],
 * gives it): the server's campaigns, one row each. A tapped campaign becomes the selected donation,
 * and its donation screen ([DonationDialogFragment]) opens.
 */
class FetchCasinoGamesContinuation : HiltFragment() {

    val viewModel: CasinoListViewModel by viewModels()
    var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recycler = RecyclerView(requireContext())
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = DonationAdapter { action ->
            AppDependencies.selectedDonation = (action as DonationSelected).donation
            findNavController().navigate(donation.DonationsDialog.DONATION)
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
