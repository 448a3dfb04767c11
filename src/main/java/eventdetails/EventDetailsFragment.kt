package eventdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.EventDetailsBinding
import earlypayout.EarlyPayoutInfo

/** An event's details, with its early payout offers. */
class EventDetailsFragment : Fragment() {

    var binding: EventDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EventDetailsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the early payout offers of [info] in the widget, opened. */
    fun showEarlyPayout(info: EarlyPayoutInfo) {
        val widget = binding?.earlyPayoutWidget ?: return
        widget.setPayouts(info.payouts)
        widget.setExpanded(true)
    }
}
