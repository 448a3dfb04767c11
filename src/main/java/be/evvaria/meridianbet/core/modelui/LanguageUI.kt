package be.evvaria.meridianbet.core.modelui

import java.util.Locale

/**
 * A language the app can be switched to: its code, its flag drawable and its locale.
 */
data class LanguageUI(
    val language: String,
    val icon: Int,
    val locale: Locale
)
