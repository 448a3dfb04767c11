/*
 * Adapts Material Text for callers that pass the composer and packed arguments by hand. Colours
 * and text units arrive as raw Longs, the overflow as its Int, and a defaults bitmask picks which
 * parameters fall back. The method unpacks each argument, uses the fallback where the argument's
 * bit is set, and composes Text through callComposable. The suppression lets the file use
 * declarations it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widgets

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import runtime.callComposable

/** Text for callers that pass the composer by hand. */
object Texts {
    /**
     * Text with Text's parameters in order; colours and text units come packed in Longs, the
     * overflow as its Int. Bit n of [defaults] makes parameter n take Text's default.
     */
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: TextUnit,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Bits count parameters from text at 0, so bit 1 is modifier and bit 16 is style. For
        // example, defaults = 4 sets only bit 2, so the colour becomes Color.Unspecified and every
        // other argument passes through.
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        // Composes Text into the hand-passed composer's composition.
        callComposable(composer) {
            // Arguments are positional, so their order must match Text's own. A null modifier,
            // onTextLayout or style falls back even when its bit is clear.
            Text(
                text,
                if (isDefault(1) || modifier == null) Modifier else modifier,
                if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
                if (isDefault(3)) TextUnit.Unspecified else fontSize,
                if (isDefault(4)) null else fontStyle,
                if (isDefault(5)) null else fontWeight,
                if (isDefault(6)) null else fontFamily,
                if (isDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                if (isDefault(8)) null else textDecoration,
                if (isDefault(9)) null else textAlign,
                if (isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                if (isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
                if (isDefault(12)) true else softWrap,
                if (isDefault(13)) Int.MAX_VALUE else maxLines,
                if (isDefault(14)) 1 else minLines,
                if (isDefault(15) || onTextLayout == null) ({}) else onTextLayout,
                if (isDefault(16) || style == null) LocalTextStyle.current else style
            )
        }
    }
}
