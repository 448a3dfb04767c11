package live.favorites

import android.annotation.SuppressLint
import androidx.recyclerview.widget.ListAdapter
import app.ui.dialogs.ViewUtils
import events.SearchItemEvent as NavigationEvent

/**
 * The callbacks [LivePageFragment] hands to its lists, filter tabs and collectors, as one function
 * object; [id] picks the body:
 * 0, 1, 2 and 8 pass a list event (from the live list, the favourites header and the favourites
 * list) to handleEvent; 3 stores the filter code of the picked tab; 4 and 5 show the live events and the
 * favourites; 6 shows or hides the progress view; 7 redraws both lists after the ticket's
 * selections changed.
 */
class FragmentCallback(private val fragment: LivePageFragment, private val id: Int) : (Any?) -> Unit {

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val binding = fragment.binding ?: return
        when (id) {
            0, 1, 2, 8 -> fragment.handleEvent(value as NavigationEvent)
            // Filter codes below 100 belong to the first tab and the others to the second, so
            // the tab's position picks code 0 or 100.
            3 -> fragment.showError((value as Int) * 100)
            4 -> {
                (binding.content.adapter as? ListAdapter<Any, *>)?.submitList(value as List<Any>?)
                ViewUtils.setVisible(binding.layoutProgress, false)
            }
            5 -> (binding.rcvFavorites.adapter as? ListAdapter<Any, *>)?.submitList(value as List<Any>?)
            6 -> ViewUtils.setVisible(binding.layoutProgress, value == true)
            7 -> {
                binding.content.adapter?.notifyDataSetChanged()
                binding.rcvFavorites.adapter?.notifyDataSetChanged()
            }
        }
    }
}
