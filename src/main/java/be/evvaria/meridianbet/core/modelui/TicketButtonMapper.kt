package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * What the floating ticket button shows for the loaded current ticket: its number of items, 0
 * when there is no ticket or it failed to load.
 */
fun LoadingResource.mapToButton(): Int =
    ((result as? SuccessState<*>)?.data as? TicketModel)?.items?.size ?: 0
