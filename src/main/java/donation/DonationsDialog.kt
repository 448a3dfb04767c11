package donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import activity.BaseDialogFragment
import app.donation.ui.FetchCasinoGamesContinuation
import be.evvaria.meridianbet.R

/**
 * The donations the player can give to (menu item 44): a dialog that shows the donations list
 * ([FetchCasinoGamesContinuation]).
 */
class DonationsDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction().add(R.id.container, FetchCasinoGamesContinuation()).commit()
        }
    }
}
