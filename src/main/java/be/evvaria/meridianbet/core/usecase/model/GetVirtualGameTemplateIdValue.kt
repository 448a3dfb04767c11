package be.evvaria.meridianbet.core.usecase.model

/**
 * Animal type and racing bet type whose virtual game template id is looked up.
 */
data class GetVirtualGameTemplateIdValue(
    val animalType: String,
    val racingType: String
)
