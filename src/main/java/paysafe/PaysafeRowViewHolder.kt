package paysafe

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.PaysafeFieldChange

/**
 * A field row of the Paysafe card form: [value] is the typed text, and [event] hears of the field's
 * value when the field loses focus.
 */
class PaysafeRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var event: ((PaysafeFieldChange) -> Unit)? = null
    var value: String? = null
}
