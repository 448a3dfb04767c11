package leagues

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The top leagues of the search screen, one row each; a tapped league's id goes to [onClick]. */
open class TopLeaguesAdapter(
    val onClick: (Any?) -> Any?,
) : RecyclerView.Adapter<TopLeaguesAdapter.LeagueViewHolder>() {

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
        bindClicks(holder.name, league)
    }

    /** Sets the row's listeners: a tap sends the league's id to [onClick]. */
    protected open fun bindClicks(row: TextView, league: SearchLeagueItem) {
        row.setOnClickListener { onClick(league.leagueId) }
    }

    class LeagueViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
