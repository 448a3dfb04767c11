package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino page and the ids of the providers selected as its filter.
 */
data class AddSelectedProvidersIdsValue(
    val pageId: Int,
    val selectedProvidersIds: List<Int>
)
