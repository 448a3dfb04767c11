package be.evvaria.meridianbet.core.room.model

/**
 * The Firebase push topics the app subscribes to.
 */
data class FirebaseConfigurationModel(
    val topics: List<String>
)
