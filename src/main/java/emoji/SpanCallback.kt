package emoji

import androidx.emoji2.text.TypefaceEmojiRasterizer

/**
 * Called for each emoji match found in a text; [getResult] gives what the matches produced.
 */
interface SpanCallback {

    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean

    fun getResult(): Any?
}
