package be.evvaria.meridianbet.core.api.dto.response

import be.evvaria.meridianbet.core.usecase.model.GetGamesByOutrightValue

/** The outright id of the request, read as its getter. */
fun GetGamesByOutrightValue.getOutrightId(): String = outrightId
