package leftmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.BaseFragment
import app.events.ui.NavigationAdapter
import app.viewmodel.AppSessionViewModel
import app.viewmodel.LeftMenuViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.toMenuRows
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import extensions.observeEvent
import util.ResourceHelper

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
        val navigation = NavigationAdapter(requireActivity()) { event -> onMenuEvent?.invoke(event) }
        list.adapter = ConcatAdapter(navigation, SignOutRow { onMenuEvent?.invoke(LeftMenuEvent.SignOut) })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapters = ((view as RecyclerView).adapter as ConcatAdapter).adapters
        val adapter = adapters[0] as NavigationAdapter
        // The log-out row shows while a player is signed in.
        val session: AppSessionViewModel by activityViewModels()
        session.myAccount.observe(viewLifecycleOwner) { (adapters[1] as SignOutRow).shown = session.isLoggedIn() }
        // The menu comes as the stored navigation items, again on each change; observeEvent hands
        // on the loaded items, and their rows are shown.
        observeEvent(menuViewModel.menuItems, { items ->
            (items as? List<*>)?.let { adapter.submitList(it.filterIsInstance<NavigationItemModel>().toMenuRows()) }
        })
    }
}

/** The menu's last row while a player is signed in: the log-out button. */
private class SignOutRow(private val onClick: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var shown = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = if (shown) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val button = Button(parent.context)
        button.text = ResourceHelper.getString(R.string.button_logout, parent.context)
        button.setOnClickListener { onClick() }
        return object : RecyclerView.ViewHolder(button) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
