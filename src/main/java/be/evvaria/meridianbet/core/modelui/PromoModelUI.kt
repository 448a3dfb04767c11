package be.evvaria.meridianbet.core.modelui

/**
 * A promotion banner: its image and, for the titled layout, its title and two subtitles; [link]
 * is the page a tap opens.
 */
data class PromoModelUI(
    val imageUrl: String,
    val title: String,
    val subtitleUp: String,
    val subtitleDown: String,
    val link: String = ""
)
