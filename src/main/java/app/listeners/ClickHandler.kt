/*
 * Routes a view click to one of five behaviours chosen by kind, casting target and item to the
 * types that kind expects and then firing an event or calling a handler. Kind 0 sets a payment
 * value from a tapped button, 1 turns bottom bar taps into menu events, 2 sends AddRemoveSelection
 * for a row's selection, 3 hands off to SignatureFragment, and any other value goes to a
 * SelectionHolder. The secondary constructors fix kind at 3 and 2, so callers only pass the
 * objects for that branch. If kind does not match the objects passed, the cast throws
 * ClassCastException on click.
 */
package app.listeners

import binding.PaymentFieldHolder

import app.odds.SelectionHolder
import app.tickets.ValueChangedEvent
import app.ui.click.BraraTroEventAdapter
import app.ui.event.AddRemoveSelection

import android.view.View

import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDetailsWidget
import be.evvaria.meridianbet.shared.ui.view.widget.bottombar.BottomBarItemWidget

import com.sdk.getidlib.databinding.LayoutSignatureErrorGeneralBottomSheetBinding
import com.sdk.getidlib.ui.features.signature.SignatureFragment

/**
 * Zajednički click listener; [kind] bira ponašanje, a od njega zavisi šta su [target] i [item].
 */
class ClickHandler(
    val index: Int,
    val target: Any,
    val kind: Int,
    val item: Any
) : View.OnClickListener {

    /**
     * Fixes kind to 3, with the binding as target and the fragment as item, which matches the
     * casts in branch 3.
     */
    constructor(
        index: Int,
        binding: LayoutSignatureErrorGeneralBottomSheetBinding,
        fragment: SignatureFragment
    ) : this(index, binding, 3, fragment)

    /**
     * Fixes kind to 2, with the adapter as target and the row as item; the adapter comes first
     * here, while the primary constructor takes index first.
     */
    constructor(adapter: BraraTroEventAdapter, index: Int, eventRow: EventRowUI) : this(index, adapter, 2, eventRow)

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // The button at index supplies its tag as the payment value; a tag of "All" is
                // replaced by a fixed string instead of being passed through.
                val widget = item as TicketDetailsWidget
                (target as PaymentFieldHolder).paymentField.setPaymentValue(
                    if (widget.paymentButtons[this.index].tag == "All") "3627476"
                    else widget.paymentButtons[this.index].tag.toString()
                )
                // ValueChangedEvent is sent only after the field is updated, so listeners see the
                // new value; nothing is sent if onEvent is null.
                widget.onEvent?.invoke(ValueChangedEvent)
            }
            1 -> {
                val ui = target as BottomBarItemUI
                val widget = item as BottomBarItemWidget
                // Casino game items always emit a casino click, whatever their selection state,
                // and a missing casinoGameId is sent as 0.
                if (ui.type == "CASINO_GAME") {
                    widget.onMenuEvent?.invoke(
                        MenuEvent.MenuItemCasinoGameClick(ui.id, ui.casinoGameId ?: 0, "MOBILE_FOOTER")
                    )
                } else if (widget.selectedIndex != this.index && !ui.isUnselected) {
                    // Inside this branch selectedIndex already differs from index, so only
                    // isSelected decides: an item already flagged selected emits no event at all.
                    if (!ui.isSelected || widget.selectedIndex == this.index) {
                        widget.onMenuEvent?.invoke(MenuEvent.MenuItemClicked(ui.id))
                    }
                } else {
                    // Reached when the tapped index is the current selection or the item is
                    // flagged unselected, for example tapping index 2 while selectedIndex is 2.
                    widget.onMenuEvent?.invoke(MenuEvent.MenuItemNonSelectableClick(ui.id))
                }
            }
            2 -> {
                val selections = (item as EventRowUI).singleMarket?.selections
                val adapter = target as BraraTroEventAdapter
                var selectionId: String? = null
                // Guards against a null market, an empty list and an out-of-range index. For
                // example, index 3 with 3 selections sends nothing, and so does a selection marked
                // isLessThanOne.
                if (selections != null && selections.isNotEmpty() && this.index < selections.size &&
                    !selections[this.index].isLessThanOne
                ) {
                    selectionId = selections[this.index].id
                }
                if (selectionId != null) {
                    adapter.onEvent.invoke(AddRemoveSelection(selectionId))
                }
            }
            3 -> SignatureFragment.k(
                this.index,
                target as LayoutSignatureErrorGeneralBottomSheetBinding,
                item as SignatureFragment,
                view
            )
            else -> {
                val holder = target as SelectionHolder
                // The input text is cleared before onSelectionClick runs, so the callback sees an
                // empty field. This branch also catches every kind outside 0 to 3, including
                // negative values.
                holder.inputText = ""
                holder.onSelectionClick.invoke(item as SelectionUI, this.index)
            }
        }
    }
}
