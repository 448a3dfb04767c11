package be.evvaria.meridianbet.core.modelui

/**
 * The footer of the home screen, loaded from [url] with the app language filled in.
 */
data class FooterHomeModelUI(
    val url: String
)
