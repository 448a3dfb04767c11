package be.evvaria.meridianbet.core.room.model

/**
 * A casino navigation entry as the server returns it, with the casino pages it is shown on. The
 * other fields are those stored for it in casino_navigation (see [CasinoPageModel]).
 */
data class CasinoNavigationModel(
    val displayOnPages: List<Int>,
    val casinoPageId: Int = 0,
    val casinoNavigationItemType: String = "",
    val name: String = "",
    val url: String? = null,
    val casinoGameId: Int = 0,
    val image: String? = null,
    val displayOrder: Int = 0
)
