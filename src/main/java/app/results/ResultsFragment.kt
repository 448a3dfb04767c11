package app.results

import activity.BaseFragment2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentResultsBinding

/**
 * The results page, opened from menu item 40.
 */
class ResultsFragment : BaseFragment2() {

    /** Null before the view is created and after it is destroyed. */
    var binding: FragmentResultsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentResultsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
