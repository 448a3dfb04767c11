/*
 * Handles clicks for several unrelated screens through one listener: mode picks a branch, and each
 * branch casts owner, item and holder to that screen's types, so a mode paired with the wrong
 * arguments fails with a ClassCastException at click time. Selection branches write the new id
 * into the adapter, restyle the clicked holder at once and call notifyDataSetChanged so every row
 * rebinds against that id. Any mode other than 0 to 9, negatives included, falls to the last
 * branch, which refreshes the owner binding's dialog before passing an OpenTicket for the holder's
 * id to the handler.
 */
package app.ui.event

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.ChooseTimeUI
import be.evvaria.meridianbet.core.modelui.LiveSportFilterUI
import be.evvaria.meridianbet.core.modelui.RegionUI
import be.evvaria.meridianbet.core.modelui.SportUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.modelui.TopSportsUI
import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI
import be.evvaria.meridianbet.ui.HomeActivity
import binding.TicketBinding
import app.chat.ui2.ActionCallback
import chat.ChatController
import chat.ChatRenderTask
import chat.HorizontalList
import app.chat.ui2.MessageAdapter
import chatmodel.ResultCallback2
import com.sdk.getidlib.databinding.LayoutErrorScreenBinding
import com.sdk.getidlib.ui.activity.GetIdActivity
import events.OpenTicket
import limits.ChooseTimeAdapter
import limits.ChooseTimeViewHolder
import limits.ExclusionLimitAdapter
import limits.ExclusionLimitViewHolder
import livefilter.LiveSportFilterAdapter
import livefilter.LiveSportFilterViewHolder
import app.odds.RegionAdapter
import app.odds.RegionViewHolder
import app.events.ui.SelectionViewHolder
import selection.SportSelectionAdapter
import ticket.TicketActionHandler
import app.ui.click.PositionHolder
import topsports.TopSportsAdapter
import app.ui.dialogs.DialogUtils
import app.ui.dialogs.ViewUtils

// A bot message holder's adapter and the adapter's option list, under the names the chat branch
// uses.
private val ChatController.adapter: MessageAdapter get() = messageAdapter
/**
 * A new HorizontalList is built around the adapter on every read; none is cached here.
 */
private val MessageAdapter.horizontalList: HorizontalList get() = HorizontalList(this)

/**
 * Click handler shared by several screens; [mode] tells which one, and with it
 * what [owner], [item] and [holder] are.
 */
class ItemClickListener(
    val owner: Any?,
    val item: Any?,
    val holder: Any?,
    val mode: Int,
) : View.OnClickListener {

    // position is accepted and dropped; mode passes through unchanged.
    constructor(
        adapter: ListAdapter<*, *>?,
        item: Any?,
        holder: RecyclerView.ViewHolder?,
        position: Int,
        mode: Int,
    ) : this(adapter, item, holder, mode)

    // Drops both position and the given mode and always dispatches to branch 3, whatever mode the
    // caller passes.
    constructor(
        adapter: SportSelectionAdapter?,
        sport: SportUI?,
        holder: SelectionViewHolder?,
        position: Int,
        mode: Int,
    ) : this(adapter, sport, holder, 3)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter = owner as SportsAdapter
                // A click on the already selected sport does nothing. Otherwise the holder is
                // restyled now, because notifyDataSetChanged only schedules the rebind, and the
                // whole SportUI is reported.
                if (adapter.selectedId != (item as SportUI).id) {
                    (holder as SportViewHolder).updateSelection(true)
                    adapter.selectedId = item.id
                    adapter.onSportSelected(item)
                    adapter.notifyDataSetChanged()
                }
            }
            // Runs the owner lambda first, then shows item through DialogUtils on the HomeActivity
            // passed as holder, only when item is not null.
            1 -> {
                (owner as () -> Unit).invoke()
                (item as String?)?.let { DialogUtils.show((holder as HomeActivity), it) }
            }
            2 -> {
                val adapter = owner as TopSportsAdapter
                // Reports the tapped top sport before rebinding; this branch sets no selected id.
                adapter.onSportClick.invoke(item as TopSportsUI)
                (holder as PositionHolder).position
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val adapter = owner as SportSelectionAdapter
                // Same guard as branch 0, but the text is restyled before the id changes and the
                // icon after notifyDataSetChanged, and only the new id, not the SportUI, goes to
                // the callback.
                if (adapter.selectedId != (item as SportUI).id) {
                    val vh = holder as SelectionViewHolder
                    vh.applyTextState(true)
                    adapter.selectedId = item.id
                    adapter.onSportSelected.invoke(adapter.selectedId)
                    adapter.notifyDataSetChanged()
                    vh.applyIconState(true)
                }
            }
            4 -> GetIdActivity.n(owner as GetIdActivity, item as () -> Unit, holder as LayoutErrorScreenBinding, view)
            5 -> {
                val ui = item as ExclusionLimitUI
                val id = ui.id
                val adapter = owner as ExclusionLimitAdapter
                // The id is set unconditionally, so a repeat click on the selected row still
                // rebinds the list and calls onItemClick again; the holder check right after
                // compares against the id just written and so shows the row selected.
                adapter.selectedId = id
                (holder as ExclusionLimitViewHolder).setSelected(ui.id == adapter.selectedId)
                adapter.notifyDataSetChanged()
                adapter.onItemClick.invoke(ui)
            }
            // Same order as branch 5, with the selection shown by toggling the indicator view.
            6 -> {
                val ui = item as ChooseTimeUI
                val id = ui.id
                val adapter = owner as ChooseTimeAdapter
                adapter.selectedId = id
                ViewUtils.setVisible((holder as ChooseTimeViewHolder).binding.selectedIndicator, ui.id == adapter.selectedId)
                adapter.notifyDataSetChanged()
                adapter.onItemClick.invoke(ui)
            }
            7 -> {
                val ui = item as LiveSportFilterUI
                val id = ui.id
                val adapter = owner as LiveSportFilterAdapter
                adapter.selectedId = id
                val vh = holder as LiveSportFilterViewHolder
                // The icon is chosen against the holder's own adapter reference, not owner; no
                // click callback is invoked in this branch.
                vh.binding.imageFilter.setImageResource(
                    if (ui.id == vh.adapter.selectedId) R.drawable.ic_live_filter_selected
                    else R.drawable.ic_live_filter_unselected
                )
                adapter.notifyDataSetChanged()
            }
            8 -> {
                val adapter = owner as ChatController
                val callback = item as ActionCallback?
                if (callback != null) {
                    val activity = callback.controller.adapter.activity
                    activity.runOnUiThread(
                        ChatRenderTask(
                            callback.controller,
                            callback.entries,
                            callback.payload,
                            callback.entry,
                            callback.json,
                            callback.settings,
                            callback.textView,
                            callback.layout,
                        )
                    )
                } else {
                    val vh = holder as ResultCallback2
                    adapter.adapter.horizontalList.select(vh)
                }
            }
            9 -> {
                val adapter = owner as RegionAdapter
                if (adapter.selectedId != (item as RegionUI).id) {
                    (holder as RegionViewHolder).setSelected(true)
                    adapter.selectedId = item.id
                    adapter.onRegionSelected.invoke(adapter.selectedId)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                (owner as TicketBinding).ticketDialog.refresh(null, true)
                (item as TicketActionHandler).invoke(OpenTicket((holder as TicketUI).ticketId))
            }
        }
    }
}
