package leftmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.BaseFragment
import app.events.ui.NavigationAdapter
import app.viewmodel.LeftMenuViewModel
import be.evvaria.meridianbet.core.modelui.toMenuRows
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import extensions.observeEvent

/**
 * The side menu of the left drawer: the menu's categories and items as the main screen's
 * [LeftMenuViewModel] loads them (it posts the load when it starts). A tap on a header shows or
 * hides its items; a tap on an item, a casino game or a favourite league's remove button goes to
 * [onMenuEvent], which the main screen sets when it adds the drawers.
 */
class LeftMenuFragment : BaseFragment() {

    var onMenuEvent: ((LeftMenuEvent) -> Unit)? = null

    private val menuViewModel: LeftMenuViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = NavigationAdapter(requireActivity()) { event -> onMenuEvent?.invoke(event) }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = (view as RecyclerView).adapter as NavigationAdapter
        // The menu comes as the stored navigation items, again on each change; observeEvent hands
        // on the loaded items, and their rows are shown.
        observeEvent(menuViewModel.menuItems, { items ->
            (items as? List<*>)?.let { adapter.submitList(it.filterIsInstance<NavigationItemModel>().toMenuRows()) }
        })
    }
}
