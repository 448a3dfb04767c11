package games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import databinding.GameGridBinding
import gameadapter.GameHeaderDecoration
import viewmodel.GameSelectionViewModel

/** Games shown as a grid, in which a game is chosen per game group. */
class GameGridFragment : Fragment() {

    /** Null before the view is created and after it is destroyed. */
    var binding: GameGridBinding? = null

    val viewModelLazy: Lazy<GameSelectionViewModel> = viewModels()

    var headerDecoration: GameHeaderDecoration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GameGridBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
