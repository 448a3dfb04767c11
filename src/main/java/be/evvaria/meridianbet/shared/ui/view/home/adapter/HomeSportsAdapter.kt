/*
 * Binds each submitted item to a bare TextView row; ListAdapter diffs new lists with SameItem,
 * which counts two items as one row only when they are equal, so an edited sport is redrawn as a
 * removal plus an insertion.
 */
package be.evvaria.meridianbet.shared.ui.view.home.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.SportUI

/**
 * The sports row of the home screen: one entry per sport, named; a tap goes to [onSportClicked].
 */
class HomeSportsAdapter(val onSportClicked: (SportUI) -> Unit) :
    ListAdapter<Any, HomeSportsAdapter.SportViewHolder>(SameItem()) {

    class SportViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder =
        SportViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        /**
         * Any item that is not a SportUI gives null, so its row shows empty text and ignores taps.
         */
        val sport = getItem(position) as? SportUI
        holder.text.text = sport?.name ?: ""
        /**
         * Set again on every bind, so a recycled holder never reports the sport it showed before.
         */
        holder.text.setOnClickListener { sport?.let(onSportClicked) }
    }

    class SameItem : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
