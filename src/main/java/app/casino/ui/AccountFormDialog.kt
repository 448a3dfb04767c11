package app.casino.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.RetailTicketConfirmBinding

/**
 * The account's code form: a code field and a confirm button, which is turned off while the
 * entered code is being sent.
 */
class AccountFormDialog : DialogFragment() {

    /** Null before the view is created and after it is destroyed. */
    var binding: RetailTicketConfirmBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RetailTicketConfirmBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
