// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.common.objects

/**
 * The SDK's texts by key, as its configuration gives them. The configuration service can't be
 * reached here, so a key without a text reads as its own name.
 */
object Localization {

    @JvmField
    val translations = HashMap<TranslationKey, String>()

    fun translation(key: TranslationKey): String = translations[key] ?: key.name
}
