package sport

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import gameadapter.GameHeaderDecoration
import gameadapter.GamesAdapter
import java.lang.ref.WeakReference
import viewmodel.GameSelectionViewModel

/** The sport games list, in which a game is chosen per game group. */
class SportGamesFragment : Fragment() {

    /** The list's adapter, held weakly so the list can go before this fragment. */
    var adapterRef: WeakReference<GamesAdapter>? = null

    var headerDecoration: GameHeaderDecoration? = null

    private val selectionViewModel: GameSelectionViewModel by viewModels()

    fun viewModel(): GameSelectionViewModel = selectionViewModel
}
