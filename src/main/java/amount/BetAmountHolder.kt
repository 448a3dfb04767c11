package amount

import databinding.RetailTicketConfirmBinding

/**
 * The state of a stake picker: the index of the chosen amount ([selectedIndex], -1 while none is
 * chosen) and the views ([binding], null once they are gone). The picker's callback
 * (fastlogin.WidgetCallback kind 4) stores the index and enables the confirm button only for a
 * real choice.
 */
class BetAmountHolder(var binding: RetailTicketConfirmBinding?) {

    var selectedIndex: Int = -1
}
