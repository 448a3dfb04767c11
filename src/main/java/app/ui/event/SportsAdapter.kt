/*
 * Lists sports in a RecyclerView and tracks the selected one by id: updateSports picks a default
 * when none is chosen, records its position and submits the list, bind restyles each row against
 * selectedId, and clicks go through ItemClickListener mode 0, which updates selectedId and calls
 * onSportSelected. Two negative pseudo-sport ids stand for favourites and all live sports.
 */
package app.ui.event

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.SportUI
import binding.ItemSportBinding
import util.ResourceHelper
import helper.SportIconUtils
import app.ui.dialogs.ViewUtils

class SportsAdapter(
    selectedSportId: Long,
    val showEventCount: Boolean,
    val notifyOnAutoSelect: Boolean,
    val onSportSelected: (SportUI) -> Unit
) : ListAdapter<SportUI, SportViewHolder>(DIFF_CALLBACK) {

    var selectedId = selectedSportId
    var selectedPosition = 0
    var recyclerView: RecyclerView? = null
    var maxEventCount = 0
    /**
     * Only the first updateSports call scrolls; the flag is cleared even when the adapter is not
     * yet attached and recyclerView is null, so that early call scrolls nowhere and later ones
     * never do.
     */
    var scrollPending = true

    fun updateSports(sports: List<SportUI>) {
        maxEventCount = sports.maxOfOrNull { it.totalEventCount } ?: 0
        // Example: ids [-2000, -1999, 5, 7] with selectedId -1 select 5 at position 2, since the
        // pseudo-sports are skipped; once set, selectedId is no longer -1, so later items only
        // record the position of a match. If the chosen id is absent, selectedPosition keeps its
        // old value.
        sports.forEachIndexed { index, sport ->
            if (selectedId == -1L && sport.id != FAVORITE_SPORT_ID && sport.id != ALL_LIVE_SPORTS_ID) {
                selectedId = sports[index].id
                selectedPosition = index
                if (notifyOnAutoSelect) {
                    onSportSelected(sports[index])
                }
                notifyDataSetChanged()
            } else if (sport.id == selectedId) {
                selectedPosition = index
            }
        }
        submitList(sports)
        if (scrollPending) {
            scrollPending = false
            try {
                val lm = recyclerView?.layoutManager as? LinearLayoutManager
                lm?.scrollToPositionWithOffset(
                    if (selectedId == -1L) 0 else selectedPosition, 0
                )
            } catch (e: Exception) {
                Log.e("scrollToPosition", "scrollError ", e)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        return SportViewHolder(
            this,
            ItemSportBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val sport = getItem(position)
        val b = holder.binding
        val context = b.rootView.context
        b.imageSport.setImageResource(SportIconUtils.getIconRes(sport.id))
        b.textSportName.text = when {
            sport.id == FAVORITE_SPORT_ID -> ResourceHelper.getString(R.string.label_favorite, context)
            sport.id == ALL_LIVE_SPORTS_ID -> ResourceHelper.getString(R.string.label_all_live, context)
            else -> sport.name
        }
        // The all-live row shows the largest totalEventCount of the last list, while other rows
        // show their own eventCount; the favourite row hides its count.
        val count = if (sport.id == ALL_LIVE_SPORTS_ID) maxEventCount else sport.eventCount
        b.textEventCount.text = count.toString()
        ViewUtils.setVisible(b.textEventCount, showEventCount && sport.id != FAVORITE_SPORT_ID)
        holder.updateSelection(sport.id == selectedId)
        b.layoutSport.setOnClickListener(ItemClickListener(this, sport, holder, position, 0))
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ModelDiffCallback<SportUI>(0)

        // Ids of the pseudo-sports shown for favourites and for all live events
        private const val FAVORITE_SPORT_ID = -2000L
        private const val ALL_LIVE_SPORTS_ID = -1999L
    }
}
