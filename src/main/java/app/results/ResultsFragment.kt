package app.results

import activity.BaseFragment2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentResultsBinding
import app.util.BundleUtils
import app.viewmodel.ApiRepository
import app.viewmodel.fetchVirtualMatches
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel

/**
 * The results page, opened from menu item 40: the number game's latest drawn rounds from the
 * server, newest first, one line each.
 */
class ResultsFragment : BaseFragment2() {

    val viewModel: ApiRepository by activityViewModels()

    /** Null before the view is created and after it is destroyed. */
    var binding: FragmentResultsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentResultsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BundleUtils.observeResource<List<LuckySixResultModel>>(viewLifecycleOwner, viewModel.fetchVirtualMatches(), { results ->
            binding?.textLuckySixResults?.text = results.orEmpty().joinToString("\n") { "${it.drawId}: ${it.numbers.joinToString(", ")}" }
        }, {})
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
