package live.favorites

import android.annotation.SuppressLint
import androidx.recyclerview.widget.ListAdapter
import app.ui.dialogs.ViewUtils
import app.viewmodel.toUIModel
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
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
                // The sport's stored live events, as the liveEvents mapping wraps them; a loading
                // state leaves the list as it is.
                val events = ((value as? LoadingResource)?.result as? SuccessState<*>)?.data as? List<EventModel> ?: return
                (binding.content.adapter as? ListAdapter<Any, *>)?.submitList(events.map { it.toUIModel() })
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
