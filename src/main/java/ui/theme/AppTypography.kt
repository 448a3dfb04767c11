/*
 * Holds the app's text styles as plain values that Compose text reads directly. The first ten
 * styles are white, the seven light ones are black, and the three accent ones take a colour parsed
 * from a hex string. Otherwise the styles differ only in size, weight and alignment, and none of
 * them sets a font family.
 */
package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Fixed text styles built once at class load. Their colors are constants, not read from the
 * V4Colors palette, so the dark palette does not change them.
 */
object AppTypography {
    /**
     * These two weights are declared above the styles because object properties initialise in
     * order. If they were moved below the styles, the styles would read them before they are set.
     */
    private val bold = FontWeight.Bold
    private val medium = FontWeight.Medium

    /**
     * TextAlign.Center only has a visible effect when the text's composable is wider than the text
     * itself. In a wrap-content box the text sits in the same place either way.
     */
    val bodyBold = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = bold, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val subtitleBold = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = bold, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    /**
     * No fontWeight is set here, so the weight stays unset and comes from whatever style this one
     * is merged with.
     */
    val bodyPlain = TextStyle(color = Color.White, fontSize = 13.sp, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val bodyMedium = TextStyle(color = Color.White, fontSize = 13.sp, fontWeight = medium, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val subtitleMedium = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = medium, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val titleRegular = TextStyle(color = Color.White, fontSize = 16.sp, letterSpacing = 0.sp)
    val headline = TextStyle(color = Color.White, fontSize = 22.sp, letterSpacing = 0.sp)
    val displayMedium = TextStyle(color = Color.White, fontSize = 24.sp, fontWeight = medium, letterSpacing = 0.sp)
    val titleMedium = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = medium, letterSpacing = 0.sp)
    /**
     * At 16.sp, titleLarge is smaller than titleMedium (18.sp). It is the same size as
     * titleRegular and differs from it only in weight.
     */
    val titleLarge = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = medium, letterSpacing = 0.sp)
    val lightCaptionBold = TextStyle(color = Color.Black, fontSize = 9.sp, fontWeight = bold, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val lightBodyBold = TextStyle(color = Color.Black, fontSize = 12.sp, fontWeight = bold, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val lightBodyMedium = TextStyle(color = Color.Black, fontSize = 12.sp, fontWeight = medium, letterSpacing = 0.sp, textAlign = TextAlign.Center)
    val lightLabel = TextStyle(color = Color.Black, fontSize = 14.sp, fontWeight = bold, letterSpacing = 0.sp)
    val lightTitle = TextStyle(color = Color.Black, fontSize = 16.sp, letterSpacing = 0.sp)
    val lightTitleMedium = TextStyle(color = Color.Black, fontSize = 16.sp, fontWeight = medium, letterSpacing = 0.sp)
    val lightBodyItalic = TextStyle(color = Color.Black, fontSize = 18.sp, fontWeight = medium, letterSpacing = 0.sp, textAlign = TextAlign.Center)

    // Color.parseColor throws IllegalArgumentException on a malformed string, which here would
    // fail class initialization and every later use of AppTypography.
    val accentCaption = TextStyle(color = Color(android.graphics.Color.parseColor("#FACC01")), fontSize = 8.sp)
    /**
     * Each accent style parses the same string on its own at class load. Changing the accent
     * colour means editing all three.
     */
    val accentBody = TextStyle(color = Color(android.graphics.Color.parseColor("#FACC01")), fontSize = 14.sp, fontWeight = medium)
    val accentTitle = TextStyle(color = Color(android.graphics.Color.parseColor("#FACC01")), fontSize = 13.sp, fontWeight = medium)
}
