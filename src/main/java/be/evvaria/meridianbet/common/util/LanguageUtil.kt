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
}
