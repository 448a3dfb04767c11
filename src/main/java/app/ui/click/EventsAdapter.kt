package app.ui.click

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.OpenGameEvent
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI

/**
 * The casino games of the home screen, a row each by name; a tapped game goes to [onEvent] as an
 * [OpenGameEvent]. [activity] is the screen's host.
 */
class EventsAdapter(
    val activity: FragmentActivity?,
    val onEvent: (Any?) -> Any?
) : ListAdapter<Any, RecyclerView.ViewHolder>(CompositeAdapter.SameItemCallback()) {

    class GameViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GameViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = getItem(position) as? HomeCasinoGameUI
        (holder as GameViewHolder).name.text = game?.name ?: ""
        holder.name.setOnClickListener { if (game != null) onEvent(OpenGameEvent(game)) }
    }
}
