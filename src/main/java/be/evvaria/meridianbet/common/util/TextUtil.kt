package be.evvaria.meridianbet.common.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan

/**
 * Texts of the search results: the searched words in bold, and a drawable after a name.
 */
object TextUtil {

    /**
     * [text] with every occurrence of [query] (any letter case) in bold; a missing or blank query
     * leaves it plain.
     */
    @JvmStatic
    fun highlightQuery(text: CharSequence?, query: String?): CharSequence {
        val value = text ?: ""
        val spannable = SpannableString(value)
        if (query.isNullOrBlank()) return spannable
        val haystack = value
        val needle = query
        var start = haystack.indexOf(needle, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + needle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = haystack.indexOf(needle, start + needle.length, ignoreCase = true)
        }
        return spannable
    }

    /** As [highlightQuery], all in bold when [selected] (the selection is on the ticket). */
    @JvmStatic
    fun highlightQuery(text: String?, query: String?, selected: Boolean): CharSequence =
        if (selected) highlightQuery(text, text) else highlightQuery(text, query)

    /** [text] followed by a space and the drawable [drawableRes]. */
    @JvmStatic
    fun mergeTextAndImage(text: String?, drawableRes: Int, context: Context): CharSequence {
        val spannable = SpannableString("${text.orEmpty()}  ")
        spannable.setSpan(
            ImageSpan(context, drawableRes),
            spannable.length - 1,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
