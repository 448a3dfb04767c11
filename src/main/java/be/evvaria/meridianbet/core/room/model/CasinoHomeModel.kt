package be.evvaria.meridianbet.core.room.model

/**
 * The casino content of the home screen: its categories and games.
 */
data class CasinoHomeModel(
    val homeCasinoNavigation: List<HomeCasinoCategoryModel>?,
    val games: List<HomeCasinoGameModel>?
)
