package emoji

import android.text.Spannable

/**
 * The text emoji spans are added to: every call goes to the wrapped [spannable].
 */
class SpannableText(@JvmField val spannable: Spannable) : Spannable by spannable {

    override fun toString(): String = spannable.toString()
}
