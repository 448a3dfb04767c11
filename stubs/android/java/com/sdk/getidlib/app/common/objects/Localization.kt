// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.common.objects

/**
 * The SDK's texts by key, as its configuration gives them. The configuration service can't be
 * reached here, so the thanks screen's texts are plain English ones; a key without a text reads as
 * its own name.
 */
object Localization {

    @JvmField
    val translations = hashMapOf(
        TranslationKey.THANK_YOU_SCREEN_TITLE to "Thank you",
        TranslationKey.THANK_YOU_SCREEN_SUBTITLE to "Your documents were sent for verification.",
        TranslationKey.THANK_YOU_SCREEN_CTA to "Continue",
    )

    fun translation(key: TranslationKey): String = translations[key] ?: key.name
}
