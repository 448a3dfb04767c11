package ui.theme;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Fixed text styles built once at class load. Their colors are constants, not read from the
 * V4Colors palette, so the dark palette does not change them.
 */
public abstract class AppTypography {
    public static final TextStyle bodyBold;
    public static final TextStyle subtitleBold;
    public static final TextStyle bodyPlain;
    public static final TextStyle bodyMedium;
    public static final TextStyle subtitleMedium;
    public static final TextStyle titleRegular;
    public static final TextStyle headline;
    public static final TextStyle displayMedium;
    public static final TextStyle titleMedium;
    public static final TextStyle titleLarge;
    public static final TextStyle lightCaptionBold;
    public static final TextStyle lightBodyBold;
    public static final TextStyle lightBodyMedium;
    public static final TextStyle lightLabel;
    public static final TextStyle lightTitle;
    public static final TextStyle lightTitleMedium;
    public static final TextStyle lightBodyItalic;
    public static final TextStyle accentCaption;
    public static final TextStyle accentBody;
    public static final TextStyle accentTitle;

    static {
        long whiteColor = androidx.compose.ui.graphics.Color.Companion.getWhite();
        FontWeight bold = FontWeight.Companion.getBold();
        new TextStyle(whiteColor, TextUnitKt.getSp(9), bold, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        bodyBold = new TextStyle(whiteColor, TextUnitKt.getSp(12), bold, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        FontWeight medium = FontWeight.Companion.getMedium();
        new TextStyle(whiteColor, TextUnitKt.getSp(12), medium, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        subtitleBold = new TextStyle(whiteColor, TextUnitKt.getSp(14), bold, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        // Where the weight argument is null, the last argument is 4 higher than in the matching
        // weighted style, for example 16744316 against 16744312. Change both together when adding
        // or removing a weight.
        bodyPlain = new TextStyle(whiteColor, TextUnitKt.getSp(13), null, TextUnitKt.getSp(0), null, 3, 0L, 16744316);
        bodyMedium = new TextStyle(whiteColor, TextUnitKt.getSp(13), medium, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        subtitleMedium = new TextStyle(whiteColor, TextUnitKt.getSp(14), medium, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        // Styles with 0 as the sixth argument use a last value near 16777080 instead of 16744312.
        // Copy both from a neighbouring style.
        titleRegular = new TextStyle(whiteColor, TextUnitKt.getSp(16), null, TextUnitKt.getSp(0), null, 0, 0L, 16777084);
        new TextStyle(whiteColor, TextUnitKt.getSp(18), null, TextUnitKt.getSp(0), null, 0, 0L, 16777084);
        headline = new TextStyle(whiteColor, TextUnitKt.getSp(22), null, TextUnitKt.getSp(0), null, 0, 0L, 16777084);
        displayMedium = new TextStyle(whiteColor, TextUnitKt.getSp(24), medium, TextUnitKt.getSp(0), null, 0, 0L, 16777080);
        titleMedium = new TextStyle(whiteColor, TextUnitKt.getSp(18), medium, TextUnitKt.getSp(0), null, 0, 0L, 16777080);
        titleLarge = new TextStyle(whiteColor, TextUnitKt.getSp(16), medium, TextUnitKt.getSp(0), null, 0, 0L, 16777080);
        long blackColor = androidx.compose.ui.graphics.Color.Companion.getBlack();
        lightCaptionBold = new TextStyle(blackColor, TextUnitKt.getSp(9), bold, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        lightBodyBold = new TextStyle(blackColor, TextUnitKt.getSp(12), bold, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        lightBodyMedium = new TextStyle(blackColor, TextUnitKt.getSp(12), medium, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        lightLabel = new TextStyle(blackColor, TextUnitKt.getSp(14), bold, TextUnitKt.getSp(0), null, 0, 0L, 16777080);
        new TextStyle(ColorKt.Color(Color.parseColor("#BDBDBD")), TextUnitKt.getSp(14), bold, TextUnitKt.getSp(0), null, 0, 0L, 16777080);
        lightTitle = new TextStyle(blackColor, TextUnitKt.getSp(16), null, TextUnitKt.getSp(0), null, 0, 0L, 16777084);
        lightTitleMedium = new TextStyle(blackColor, TextUnitKt.getSp(16), medium, TextUnitKt.getSp(0), null, 0, 0L, 16777080);
        new TextStyle(blackColor, TextUnitKt.getSp(18), bold, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        lightBodyItalic = new TextStyle(blackColor, TextUnitKt.getSp(18), medium, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        new TextStyle(blackColor, TextUnitKt.getSp(24), medium, TextUnitKt.getSp(0), null, 3, 0L, 16744312);
        // Color.parseColor throws IllegalArgumentException on a malformed string, which here would
        // fail class initialization and every later use of AppTypography.
        accentCaption = new TextStyle(ColorKt.Color(Color.parseColor("#FACC01")), TextUnitKt.getSp(8), null, 0L, null, 0, 0L, 16777212);
        accentBody = new TextStyle(ColorKt.Color(Color.parseColor("#FACC01")), TextUnitKt.getSp(14), medium, 0L, null, 0, 0L, 16777208);
        accentTitle = new TextStyle(ColorKt.Color(Color.parseColor("#FACC01")), TextUnitKt.getSp(13), medium, 0L, null, 0, 0L, 16777208);
    }
}
