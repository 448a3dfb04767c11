package ui.theme;

import J0.J_2;

import O0.l_2;

import android.graphics.Color;

import da.e0_2;

import i0.M_2;
import i0.v;

/**
 * Fixed text styles built once at class load. Their colors are constants, not read from the
 * V4Colors palette, so the dark palette does not change them.
 */
public abstract class AppTypography {
    public static final J_2 bodyBold;
    public static final J_2 subtitleBold;
    public static final J_2 bodyPlain;
    public static final J_2 bodyMedium;
    public static final J_2 subtitleMedium;
    public static final J_2 titleRegular;
    public static final J_2 headline;
    public static final J_2 displayMedium;
    public static final J_2 titleMedium;
    public static final J_2 titleLarge;
    public static final J_2 lightCaptionBold;
    public static final J_2 lightBodyBold;
    public static final J_2 lightBodyMedium;
    public static final J_2 lightLabel;
    public static final J_2 lightTitle;
    public static final J_2 lightTitleMedium;
    public static final J_2 lightBodyItalic;
    public static final J_2 accentCaption;
    public static final J_2 accentBody;
    public static final J_2 accentTitle;

    static {
        long whiteColor = v.e;
        l_2 bold = l_2.g;
        new J_2(whiteColor, e0_2.F(9), bold, e0_2.F(0), null, 3, 0L, 16744312);
        bodyBold = new J_2(whiteColor, e0_2.F(12), bold, e0_2.F(0), null, 3, 0L, 16744312);
        l_2 medium = l_2.i;
        new J_2(whiteColor, e0_2.F(12), medium, e0_2.F(0), null, 3, 0L, 16744312);
        subtitleBold = new J_2(whiteColor, e0_2.F(14), bold, e0_2.F(0), null, 3, 0L, 16744312);
        // Where the weight argument is null, the last argument is 4 higher than in the matching
        // weighted style, for example 16744316 against 16744312. Change both together when adding
        // or removing a weight.
        bodyPlain = new J_2(whiteColor, e0_2.F(13), null, e0_2.F(0), null, 3, 0L, 16744316);
        bodyMedium = new J_2(whiteColor, e0_2.F(13), medium, e0_2.F(0), null, 3, 0L, 16744312);
        subtitleMedium = new J_2(whiteColor, e0_2.F(14), medium, e0_2.F(0), null, 3, 0L, 16744312);
        // Styles with 0 as the sixth argument use a last value near 16777080 instead of 16744312.
        // Copy both from a neighbouring style.
        titleRegular = new J_2(whiteColor, e0_2.F(16), null, e0_2.F(0), null, 0, 0L, 16777084);
        new J_2(whiteColor, e0_2.F(18), null, e0_2.F(0), null, 0, 0L, 16777084);
        headline = new J_2(whiteColor, e0_2.F(22), null, e0_2.F(0), null, 0, 0L, 16777084);
        displayMedium = new J_2(whiteColor, e0_2.F(24), medium, e0_2.F(0), null, 0, 0L, 16777080);
        titleMedium = new J_2(whiteColor, e0_2.F(18), medium, e0_2.F(0), null, 0, 0L, 16777080);
        titleLarge = new J_2(whiteColor, e0_2.F(16), medium, e0_2.F(0), null, 0, 0L, 16777080);
        long blackColor = v.b;
        lightCaptionBold = new J_2(blackColor, e0_2.F(9), bold, e0_2.F(0), null, 3, 0L, 16744312);
        lightBodyBold = new J_2(blackColor, e0_2.F(12), bold, e0_2.F(0), null, 3, 0L, 16744312);
        lightBodyMedium = new J_2(blackColor, e0_2.F(12), medium, e0_2.F(0), null, 3, 0L, 16744312);
        lightLabel = new J_2(blackColor, e0_2.F(14), bold, e0_2.F(0), null, 0, 0L, 16777080);
        new J_2(M_2.c(Color.parseColor("#BDBDBD")), e0_2.F(14), bold, e0_2.F(0), null, 0, 0L, 16777080);
        lightTitle = new J_2(blackColor, e0_2.F(16), null, e0_2.F(0), null, 0, 0L, 16777084);
        lightTitleMedium = new J_2(blackColor, e0_2.F(16), medium, e0_2.F(0), null, 0, 0L, 16777080);
        new J_2(blackColor, e0_2.F(18), bold, e0_2.F(0), null, 3, 0L, 16744312);
        lightBodyItalic = new J_2(blackColor, e0_2.F(18), medium, e0_2.F(0), null, 3, 0L, 16744312);
        new J_2(blackColor, e0_2.F(24), medium, e0_2.F(0), null, 3, 0L, 16744312);
        // Color.parseColor throws IllegalArgumentException on a malformed string, which here would
        // fail class initialization and every later use of AppTypography.
        accentCaption = new J_2(M_2.c(Color.parseColor("#FACC01")), e0_2.F(8), null, 0L, null, 0, 0L, 16777212);
        accentBody = new J_2(M_2.c(Color.parseColor("#FACC01")), e0_2.F(14), medium, 0L, null, 0, 0L, 16777208);
        accentTitle = new J_2(M_2.c(Color.parseColor("#FACC01")), e0_2.F(13), medium, 0L, null, 0, 0L, 16777208);
    }
}
