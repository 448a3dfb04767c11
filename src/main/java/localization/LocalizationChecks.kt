package localization

import android.content.Context
import be.evvaria.meridianbet.common.util.LanguageUtil
import java.util.Locale

/**
 * Keeps the app in the player's language: the platform resets the locale when the configuration
 * changes, so the main screen checks it again each time it comes to the front.
 */
object LocalizationChecks {

    /** Applies the selected language to [context]'s resources; without a selection nothing changes. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun check(context: Context) {
        val language = LanguageUtil.selectedLanguage()
        if (language.isEmpty()) return
        val locale = Locale(language)
        if (Locale.getDefault() == locale && context.resources.configuration.locale == locale) return
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
