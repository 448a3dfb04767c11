package casino

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import gameadapter.GameHeaderDecoration
import gameadapter.GamesAdapter
import java.lang.ref.WeakReference
import viewmodel.GameSelectionViewModel

/** The casino games list, in which a game is chosen per game group. */
class CasinoGamesFragment : Fragment() {

    /** The list's adapter, held weakly so the list can go before this fragment. */
    var adapterRef: WeakReference<GamesAdapter>? = null

    var headerDecoration: GameHeaderDecoration? = null

    private val selectionViewModel: GameSelectionViewModel by viewModels()

    fun viewModel(): GameSelectionViewModel = selectionViewModel
}
