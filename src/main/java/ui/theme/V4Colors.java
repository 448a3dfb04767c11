package ui.theme;

import app.errors2.u_2;

import androidx.compose.ui.graphics.Color;

import o0.D_2;

/**
 * Immutable palette of 28 packed color values. Adding a field means updating the constructor,
 * equals, hashCode and toString together, in the same order, or palettes that differ only in the
 * new field would still compare equal.
 */
public final class V4Colors {
    public final long yellowFacc01;
    public final long darkGreen;
    public final long lightGreen;
    public final long green17bb00;
    public final long redAd0a0c;
    public final long lightGreyA1abae;
    public final long lightGrey;
    public final long blueE5e5e5;
    public final long darkGrey;
    public final long darkRed;
    public final long redD11101;
    public final long background;
    public final long transparent;
    public final long black;
    public final long white;
    public final long redC10202;
    public final long redFf0000;
    public final long yellowFacc00;
    public final long blue0091ff;
    public final long grey414042;
    public final long redE50101;
    public final long grey999fa7;
    public final long redBc0d08;
    public final long darkBlue262626;
    public final long darkBlue80000000;
    public final long blue16232a;
    public final long yellow735e1e;
    public final long overlay;

    /**
     * All arguments are positional longs, so swapping two colors compiles silently; AppTheme
     * passes them in field declaration order.
     */
    public V4Colors(long yellowFacc01, long darkGreen, long lightGreen, long green17bb00, long redAd0a0c, long lightGreyA1abae, long lightGrey, long blueE5e5e5, long darkGrey, long darkRed, long redD11101, long background, long transparent, long black, long white, long redC10202, long redFf0000, long yellowFacc00, long blue0091ff, long grey414042, long redE50101, long grey999fa7, long redBc0d08, long darkBlue262626, long darkBlue80000000, long blue16232a, long yellow735e1e, long overlay) {
        this.yellowFacc01 = yellowFacc01;
        this.darkGreen = darkGreen;
        this.lightGreen = lightGreen;
        this.green17bb00 = green17bb00;
        this.redAd0a0c = redAd0a0c;
        this.lightGreyA1abae = lightGreyA1abae;
        this.lightGrey = lightGrey;
        this.blueE5e5e5 = blueE5e5e5;
        this.darkGrey = darkGrey;
        this.darkRed = darkRed;
        this.redD11101 = redD11101;
        this.background = background;
        this.transparent = transparent;
        this.black = black;
        this.white = white;
        this.redC10202 = redC10202;
        this.redFf0000 = redFf0000;
        this.yellowFacc00 = yellowFacc00;
        this.blue0091ff = blue0091ff;
        this.grey414042 = grey414042;
        this.redE50101 = redE50101;
        this.grey999fa7 = grey999fa7;
        this.redBc0d08 = redBc0d08;
        this.darkBlue262626 = darkBlue262626;
        this.darkBlue80000000 = darkBlue80000000;
        this.blue16232a = blue16232a;
        this.yellow735e1e = yellow735e1e;
        this.overlay = overlay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so no subclass exists and this instanceof test keeps equals
        // symmetric.
        if (!(other instanceof V4Colors)) {
            return false;
        }
        V4Colors that = (V4Colors) other;
        // Every field is compared, and the first mismatch returns false without examining the
        // rest.
        if (!Color.equals(this.yellowFacc01, that.yellowFacc01)) {
            return false;
        }
        if (!Color.equals(this.darkGreen, that.darkGreen)) {
            return false;
        }
        if (!Color.equals(this.lightGreen, that.lightGreen)) {
            return false;
        }
        if (!Color.equals(this.green17bb00, that.green17bb00)) {
            return false;
        }
        if (!Color.equals(this.redAd0a0c, that.redAd0a0c)) {
            return false;
        }
        if (!Color.equals(this.lightGreyA1abae, that.lightGreyA1abae)) {
            return false;
        }
        if (!Color.equals(this.lightGrey, that.lightGrey)) {
            return false;
        }
        if (!Color.equals(this.blueE5e5e5, that.blueE5e5e5)) {
            return false;
        }
        if (!Color.equals(this.darkGrey, that.darkGrey)) {
            return false;
        }
        if (!Color.equals(this.darkRed, that.darkRed)) {
            return false;
        }
        if (!Color.equals(this.redD11101, that.redD11101)) {
            return false;
        }
        if (!Color.equals(this.background, that.background)) {
            return false;
        }
        if (!Color.equals(this.transparent, that.transparent)) {
            return false;
        }
        if (!Color.equals(this.black, that.black)) {
            return false;
        }
        if (!Color.equals(this.white, that.white)) {
            return false;
        }
        if (!Color.equals(this.redC10202, that.redC10202)) {
            return false;
        }
        if (!Color.equals(this.redFf0000, that.redFf0000)) {
            return false;
        }
        if (!Color.equals(this.yellowFacc00, that.yellowFacc00)) {
            return false;
        }
        if (!Color.equals(this.blue0091ff, that.blue0091ff)) {
            return false;
        }
        if (!Color.equals(this.grey414042, that.grey414042)) {
            return false;
        }
        if (!Color.equals(this.redE50101, that.redE50101)) {
            return false;
        }
        if (!Color.equals(this.grey999fa7, that.grey999fa7)) {
            return false;
        }
        if (!Color.equals(this.redBc0d08, that.redBc0d08)) {
            return false;
        }
        if (!Color.equals(this.darkBlue262626, that.darkBlue262626)) {
            return false;
        }
        if (!Color.equals(this.darkBlue80000000, that.darkBlue80000000)) {
            return false;
        }
        if (!Color.equals(this.blue16232a, that.blue16232a)) {
            return false;
        }
        if (!Color.equals(this.yellow735e1e, that.yellow735e1e)) {
            return false;
        }
        if (!Color.equals(this.overlay, that.overlay)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The chain starts from yellowFacc01 times 31 and nests the other fields innermost-first
        // in declaration order; every field that equals compares must appear in it.
        int hash = Long.hashCode(this.yellowFacc01) * 31;
        int stable = Color.$stable;
        // darkBlue80000000 enters through Long.hashCode and an explicit multiply by 31 rather than
        // D_2.d, and overlay is added last without a multiply; both still affect the result.
        return Long.hashCode(this.overlay) + D_2.d(this.yellow735e1e, D_2.d(this.blue16232a, (Long.hashCode(this.darkBlue80000000) + D_2.d(this.darkBlue262626, D_2.d(this.redBc0d08, D_2.d(this.grey999fa7, D_2.d(this.redE50101, D_2.d(this.grey414042, D_2.d(this.blue0091ff, D_2.d(this.yellowFacc00, D_2.d(this.redFf0000, D_2.d(this.redC10202, D_2.d(this.white, D_2.d(this.black, D_2.d(this.transparent, D_2.d(this.background, D_2.d(this.redD11101, D_2.d(this.darkRed, D_2.d(this.darkGrey, D_2.d(this.blueE5e5e5, D_2.d(this.lightGrey, D_2.d(this.lightGreyA1abae, D_2.d(this.redAd0a0c, D_2.d(this.green17bb00, D_2.d(this.lightGreen, D_2.d(this.darkGreen, hash, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String yellowFacc01Text = Color.toString(this.yellowFacc01);
        String darkGreenText = Color.toString(this.darkGreen);
        String lightGreenText = Color.toString(this.lightGreen);
        String green17bb00Text = Color.toString(this.green17bb00);
        String redAd0a0cText = Color.toString(this.redAd0a0c);
        String lightGreyA1abaeText = Color.toString(this.lightGreyA1abae);
        String lightGreyText = Color.toString(this.lightGrey);
        String blueE5e5e5Text = Color.toString(this.blueE5e5e5);
        String darkGreyText = Color.toString(this.darkGrey);
        String darkRedText = Color.toString(this.darkRed);
        String redD11101Text = Color.toString(this.redD11101);
        String backgroundText = Color.toString(this.background);
        String transparentText = Color.toString(this.transparent);
        String blackText = Color.toString(this.black);
        String whiteText = Color.toString(this.white);
        String redC10202Text = Color.toString(this.redC10202);
        String redFf0000Text = Color.toString(this.redFf0000);
        String yellowFacc00Text = Color.toString(this.yellowFacc00);
        String blue0091ffText = Color.toString(this.blue0091ff);
        String grey414042Text = Color.toString(this.grey414042);
        String redE50101Text = Color.toString(this.redE50101);
        String grey999fa7Text = Color.toString(this.grey999fa7);
        String redBc0d08Text = Color.toString(this.redBc0d08);
        String darkBlue262626Text = Color.toString(this.darkBlue262626);
        String darkBlue80000000Text = Color.toString(this.darkBlue80000000);
        String blue16232aText = Color.toString(this.blue16232a);
        String yellow735e1eText = Color.toString(this.yellow735e1e);
        String overlayText = Color.toString(this.overlay);
        // Printed labels differ from the field names: the prefix is not the class name, and
        // hex-suffixed fields print with an underscore form, so yellowFacc01 appears as
        // yellow_FACC01. Search logs by these labels.
        StringBuilder builder = u_2.k("MeridianV4Colors(yellow_FACC01=", yellowFacc01Text, ", darkGreen=", darkGreenText, ", lightGreen=");
        // Labels and value texts alternate across these calls, and each call ends with the label
        // whose text opens the next call, so moving one field means editing two adjacent calls.
        D_2.s(builder, lightGreenText, ", green_17BB00=", green17bb00Text, ", red_AD0A0C=");
        D_2.s(builder, redAd0a0cText, ", lightGrey_A1ABAE=", lightGreyA1abaeText, ", lightGrey=");
        D_2.s(builder, lightGreyText, ", blue_E5E5E5=", blueE5e5e5Text, ", darkGrey=");
        D_2.s(builder, darkGreyText, ", darkRed=", darkRedText, ", red_D11101=");
        D_2.s(builder, redD11101Text, ", background=", backgroundText, ", transparent=");
        D_2.s(builder, transparentText, ", black=", blackText, ", white=");
        D_2.s(builder, whiteText, ", red_C10202=", redC10202Text, ", red_FF0000=");
        D_2.s(builder, redFf0000Text, ", yellow_FACC00=", yellowFacc00Text, ", blue_0091FF=");
        D_2.s(builder, blue0091ffText, ", grey_414042=", grey414042Text, ", red_E50101=");
        D_2.s(builder, redE50101Text, ", grey_999FA7=", grey999fa7Text, ", red_BC0D08=");
        D_2.s(builder, redBc0d08Text, ", dark_blue_262626=", darkBlue262626Text, ", dark_blue_80000000=");
        D_2.s(builder, darkBlue80000000Text, ", blue_16232A=", blue16232aText, ", yellow_735E1E=");
        return android.support.v4.media.session.a_2.t(builder, yellow735e1eText, ", overlay=", overlayText, ")");
    }
}
