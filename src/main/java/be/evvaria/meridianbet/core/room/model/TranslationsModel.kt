package be.evvaria.meridianbet.core.room.model

/**
 * The translated texts of the selected language.
 */
data class TranslationsModel(
    val translations: List<TranslationModel>
) {
    /**
     * The translations by key.
     */
    val translationMap: Map<String, String>
        get() = translations.associate { it.key to it.translation }
}
