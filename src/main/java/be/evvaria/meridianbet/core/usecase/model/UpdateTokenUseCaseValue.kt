package be.evvaria.meridianbet.core.usecase.model

/**
 * Push token to send. The type's ordinal picks the service: 0 is AppGallery, any other Firebase.
 */
data class UpdateTokenUseCaseValue(
    val token: String,
    val type: Enum<*>
)
