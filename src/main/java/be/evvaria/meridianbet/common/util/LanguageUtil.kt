package be.evvaria.meridianbet.common.util

import java.util.Locale

/**
 * The app's language for the whole process: startup sets it from the stored choice (or the
 * configuration's default), and a change in the settings sets it again. It is empty until
 * startup has set it.
 */
object LanguageUtil {
    private var language: String = ""

    @JvmStatic
    fun setLanguage(language: String) {
        this.language = language
    }

    @JvmStatic
    fun selectedLanguage(): String = language

    /** The language's name in that language, for example "Deutsch" for "de". */
    @JvmStatic
    fun getDisplayName(language: String): String {
        val locale = Locale(language)
        return locale.getDisplayLanguage(locale)
    }

    /**
     * The locale tag of a language: the language alone, or with [withCountry] also a country
     * where it is spoken ("de" gives "de-DE"), the device's country when the device uses that
     * language.
     */
    @JvmStatic
    fun getLocaleForWithCountry(language: String, withCountry: Boolean): String {
        if (!withCountry) return language
        val device = Locale.getDefault()
        val country = if (device.language == language && device.country.isNotEmpty()) device.country
        else Locale.getAvailableLocales().firstOrNull { it.language == language && it.country.length == 2 }?.country
        return if (country.isNullOrEmpty()) language else "$language-$country"
    }

    /** The flag drawable of a language; 0 (no icon) as the app ships no flag drawables. */
    @JvmStatic
    fun getImageByLocale(language: String): Int = 0
}
