package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.odds.BetBuilderEvent

/**
 * The search row above an event's markets: what is typed goes to [callback] as a search change.
 */
class OddsSearchHolder(itemView: View, val callback: (BetBuilderEvent) -> Unit) :
    RecyclerView.ViewHolder(itemView)
