package app.ui.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import activity.WidgetEventRouter
import app.events.ui.LanguageAdapter
import app.payment.input.AutocompletePaymentRow
import app.ui.event.OpenSportsEvent
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.LanguageUI
import viewholder.CasinoAdapter

/**
 * Click listener of the rows of several small lists; [id] tells which list, and with it what
 * [first] and [second] are.
 */
class WidgetClickListener(
    private val id: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (id) {
            // A language row: the adapter reports the language.
            9 -> (first as LanguageAdapter).onLanguageClick(second as LanguageUI)
            // An event row: its list is asked to open the event.
            10 -> (second as RecyclerView.ViewHolder).bindingAdapter
                .let { (it as? CasinoAdapter)?.actionHandler ?: (it as? CompositeAdapter)?.onEvent }
                ?.invoke(OpenSportsEvent((first as EventRowUI).id))
            // A bottom bar item: the item goes to the bar's event router.
            12 -> (second as WidgetEventRouter).invoke(first)
            // The value of an autocomplete payment row: its list of values opens or closes.
            16 -> (second as AutocompletePaymentRow).toggleRecyclerView()
        }
    }
}
