// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.common.objects

/** Keys of the SDK's translated texts. */
enum class TranslationKey {
    THANK_YOU_SCREEN_TITLE,
    THANK_YOU_SCREEN_SUBTITLE,
    THANK_YOU_SCREEN_CTA,
}
