package leagues

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.FavoriteLeagueClicked
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue

/**
 * The player's favourite leagues on the search screen, one row each. A tapped row's league goes
 * to [onLeagueClick]; a long press removes it from the favourites through [onFavouriteClick], as a
 * [FavoriteLeagueClicked].
 */
class FavouriteLeaguesAdapter(
    val onLeagueClick: (Any?) -> Unit,
    val onFavouriteClick: (Any?) -> Unit,
) : RecyclerView.Adapter<FavouriteLeaguesAdapter.LeagueViewHolder>() {

    private var items: List<SearchLeagueItem> = emptyList()

    /** Shows [list] in place of the current leagues. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<SearchLeagueItem>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder =
        LeagueViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
        val league = items[position]
        holder.name.text = league.name
        holder.name.setOnClickListener { onLeagueClick(league) }
        holder.name.setOnLongClickListener {
            onFavouriteClick(FavoriteLeagueClicked(FavoriteLeagueValue(league.leagueId, league.sportId, false)))
            true
        }
    }

    class LeagueViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
