package app.tickets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder type of [TicketGameNameAdapter]'s game name rows.
 */
abstract class TicketGameNameHolderBase(view: View) : RecyclerView.ViewHolder(view)
