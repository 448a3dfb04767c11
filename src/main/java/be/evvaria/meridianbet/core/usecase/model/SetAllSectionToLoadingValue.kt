package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino section whose games are marked as loading, or no longer loading.
 */
data class SetAllSectionToLoadingValue(
    val sectionId: Int,
    val isLoading: Boolean
)
