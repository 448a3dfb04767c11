package ui.search

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import activity.BaseActivity
import be.evvaria.meridianbet.core.modelui.NavigationUI
import be.evvaria.meridianbet.core.modelui.OpenLeagueItemUI
import events.SearchItemEvent
import leagues.SearchLeagueItem

/**
 * The callbacks [SearchFragment] hands to its observers and lists, as one function object; [id]
 * picks the body: 9 and 1 show league and event search results (the loader hides, the empty
 * state shows for no results), 0 and 2 hide the loader after a failed search, 3 shows the
 * featured matches, 4 shows the suggestions box while there are suggestions, 5 opens a league
 * picked from the favourites, 6 and 7 pass a list event to handleEvent, and 8 opens the league
 * of a tapped featured match.
 */
class FragmentCallback(private val fragment: SearchFragment, private val id: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val binding = fragment.binding ?: return
        when (id) {
            0, 2 -> binding.searchLayoutLoader.visibility = View.GONE
            1, 9 -> {
                val list = value as List<Any>?
                val recycler = if (id == 1) binding.recyclerResults else binding.resultsList
                (recycler.adapter as? ListAdapter<Any, *>)?.submitList(list)
                binding.searchLayoutLoader.visibility = View.GONE
                binding.searchLayoutEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            3 -> (binding.recyclerFeatured.adapter as? NavigationAdapter)?.submitList(value as List<NavigationUI>?)
            4 -> binding.layoutSuggestions.visibility =
                if ((value as List<*>?).isNullOrEmpty()) View.GONE else View.VISIBLE
            5 -> fragment.onSearchLeagueSelected(value as SearchLeagueItem)
            6, 7 -> fragment.handleEvent(value as SearchItemEvent)
            8 -> {
                (fragment.activity as? BaseActivity)?.onOpenLeague(value as OpenLeagueItemUI)
                fragment.clearSearchText()
            }
        }
    }
}
