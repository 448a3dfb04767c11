package favorites

import activity.BaseFragment2
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.SportsViewModel
import app.viewmodel.TicketViewModel
import app.ui.event.AddRemoveSelection
import be.evvaria.meridianbet.core.modelui.EventUI
import viewholder.CasinoAdapter

/**
 * The favourite leagues and events page, opened from the casino bottom bar: each starred league
 * under its header with its events ([SportsViewModel.loadFavoriteLeagues]).
 */
class FavoritesFragment : BaseFragment2() {

    private val sportsViewModel: SportsViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by viewModels()

    var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The page covers the screen below it (the casino lobby) with the theme's background.
            val background = TypedValue()
            context.theme.resolveAttribute(android.R.attr.windowBackground, background, true)
            setBackgroundResource(background.resourceId)
            isClickable = true
            // A tapped odd goes to the ticket, as in the other event lists.
            adapter = CasinoAdapter(actionHandler = { (it as? AddRemoveSelection)?.let { tap -> ticketViewModel.selectSelection(tap.selectionId) } }, showImage = false)
            list = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sportsViewModel.leagueFavourites.observe(viewLifecycleOwner) { rows ->
            @Suppress("UNCHECKED_CAST")
            (list?.adapter as? CasinoAdapter)?.submitList(rows as List<EventUI>)
        }
        sportsViewModel.loadFavoriteLeagues()
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }
}
