package events

import be.evvaria.meridianbet.core.api.dto.request.InputParameters

/**
 * A payment input row changed; it carries the row's current parameter.
 */
data class InputChangedEvent(val inputParamValue: InputParameters)
