package be.evvaria.meridianbet.core.room.model

/**
 * The AppGallery (Huawei) push topics the app subscribes to.
 */
data class AppGalleryConfigurationModel(
    val topics: List<String>
)
