package util

import android.content.Context

/**
 * Texts shown to the user, translated with the map loaded from the server. A key without a
 * translation shows as itself, and a string resource without one as its bundled text; a string
 * resource is looked up under its resource name. Several callers name the same lookup differently:
 * the aliases below do exactly what translate, getString or translator do.
 */
object ResourceHelper {

    var translationMap: MutableMap<String, String> = mutableMapOf()

    val translations: MutableMap<String, String>
        get() = translationMap

    fun translate(key: String?): String = key?.let { translationMap[it] ?: it }.orEmpty()

    fun getString(resId: Int, context: Context): String =
        translationMap[context.resources.getResourceEntryName(resId)] ?: context.getString(resId)

    fun translator(context: Context): (Int) -> String = { getString(it, context) }

    fun getString(key: String?): String = translate(key)

    fun translate(context: Context, resId: Int): String = getString(resId, context)

    fun resolve(resId: Int, context: Context): String = getString(resId, context)

    fun format(key: String?): String = translate(key)

    fun formatText(key: String?): String = translate(key)

    fun formatName(key: String?): String = translate(key)

    fun resolveLabel(key: String?): String = translate(key)

    fun getStatusLabel(key: String?): String = translate(key)

    fun getStatusName(key: String?): String = translate(key)

    fun get(context: Context): (Int) -> String = translator(context)

    fun getTranslator(context: Context): (Int) -> String = translator(context)

    fun getStringTranslatorFromContext(context: Context): (Int) -> String = translator(context)

    fun resourceHelperCallback(context: Context): (Int) -> String = translator(context)

    fun translateCallback(context: Context): (Int) -> String = translator(context)
}
