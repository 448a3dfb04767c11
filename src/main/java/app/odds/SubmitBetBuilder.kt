package app.odds

import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest

/**
 * A bet builder event that submits the bet-builder panel's request.
 */
data class SubmitBetBuilder(val request: BetBuilderRequest) : BetBuilderEvent()

/**
 * The event that submits request (see SubmitBetBuilder).
 */
fun BetBuilderEvent(request: BetBuilderRequest): BetBuilderEvent = SubmitBetBuilder(request)
