/*
 * Wraps a single TicketUI in an immutable value object.
 */
package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.modelui.TicketUI

data class RefreshCashOutValue(
    val ticketUI: TicketUI
)
