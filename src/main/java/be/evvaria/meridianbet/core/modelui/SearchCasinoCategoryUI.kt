package be.evvaria.meridianbet.core.modelui

/**
 * A category tab of the casino search results; [DEFAULT_CATEGORY_ID] is selected until the
 * player picks one.
 */
data class SearchCasinoCategoryUI(
    val categoryId: Int,
    val name: String,
    val count: Int
) {
    companion object {
        const val DEFAULT_CATEGORY_ID = 0
    }
}
