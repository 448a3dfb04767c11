package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Immutable palette of 28 colors. Adding a field means updating the constructor, equals, hashCode
 * and toString together, in the same order, or palettes that differ only in the new field would
 * still compare equal.
 *
 * All arguments are positional colors, so swapping two colors compiles silently; AppTheme passes
 * them in field declaration order.
 */
class V4Colors(
    val yellowFacc01: Color,
    val darkGreen: Color,
    val lightGreen: Color,
    val green17bb00: Color,
    val redAd0a0c: Color,
    val lightGreyA1abae: Color,
    val lightGrey: Color,
    val blueE5e5e5: Color,
    val darkGrey: Color,
    val darkRed: Color,
    val redD11101: Color,
    val background: Color,
    val transparent: Color,
    val black: Color,
    val white: Color,
    val redC10202: Color,
    val redFf0000: Color,
    val yellowFacc00: Color,
    val blue0091ff: Color,
    val grey414042: Color,
    val redE50101: Color,
    val grey999fa7: Color,
    val redBc0d08: Color,
    val darkBlue262626: Color,
    val darkBlue80000000: Color,
    val blue16232a: Color,
    val yellow735e1e: Color,
    val overlay: Color,
) {

    /** The casino bottom bar's background (CasinoScreenLambda kind 1). */
    val bottomBarBackground: Color get() = blue16232a

    // The class is final, so no subclass exists and this type test keeps equals symmetric. Every
    // field is compared, and the first mismatch returns false without examining the rest.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V4Colors) return false
        if (yellowFacc01 != other.yellowFacc01) return false
        if (darkGreen != other.darkGreen) return false
        if (lightGreen != other.lightGreen) return false
        if (green17bb00 != other.green17bb00) return false
        if (redAd0a0c != other.redAd0a0c) return false
        if (lightGreyA1abae != other.lightGreyA1abae) return false
        if (lightGrey != other.lightGrey) return false
        if (blueE5e5e5 != other.blueE5e5e5) return false
        if (darkGrey != other.darkGrey) return false
        if (darkRed != other.darkRed) return false
        if (redD11101 != other.redD11101) return false
        if (background != other.background) return false
        if (transparent != other.transparent) return false
        if (black != other.black) return false
        if (white != other.white) return false
        if (redC10202 != other.redC10202) return false
        if (redFf0000 != other.redFf0000) return false
        if (yellowFacc00 != other.yellowFacc00) return false
        if (blue0091ff != other.blue0091ff) return false
        if (grey414042 != other.grey414042) return false
        if (redE50101 != other.redE50101) return false
        if (grey999fa7 != other.grey999fa7) return false
        if (redBc0d08 != other.redBc0d08) return false
        if (darkBlue262626 != other.darkBlue262626) return false
        if (darkBlue80000000 != other.darkBlue80000000) return false
        if (blue16232a != other.blue16232a) return false
        if (yellow735e1e != other.yellow735e1e) return false
        if (overlay != other.overlay) return false
        return true
    }

    // The chain starts from yellowFacc01 and multiplies by 31 before adding each following field in
    // declaration order; every field that equals compares must appear in it.
    override fun hashCode(): Int {
        var hash = yellowFacc01.hashCode()
        hash = hash * 31 + darkGreen.hashCode()
        hash = hash * 31 + lightGreen.hashCode()
        hash = hash * 31 + green17bb00.hashCode()
        hash = hash * 31 + redAd0a0c.hashCode()
        hash = hash * 31 + lightGreyA1abae.hashCode()
        hash = hash * 31 + lightGrey.hashCode()
        hash = hash * 31 + blueE5e5e5.hashCode()
        hash = hash * 31 + darkGrey.hashCode()
        hash = hash * 31 + darkRed.hashCode()
        hash = hash * 31 + redD11101.hashCode()
        hash = hash * 31 + background.hashCode()
        hash = hash * 31 + transparent.hashCode()
        hash = hash * 31 + black.hashCode()
        hash = hash * 31 + white.hashCode()
        hash = hash * 31 + redC10202.hashCode()
        hash = hash * 31 + redFf0000.hashCode()
        hash = hash * 31 + yellowFacc00.hashCode()
        hash = hash * 31 + blue0091ff.hashCode()
        hash = hash * 31 + grey414042.hashCode()
        hash = hash * 31 + redE50101.hashCode()
        hash = hash * 31 + grey999fa7.hashCode()
        hash = hash * 31 + redBc0d08.hashCode()
        hash = hash * 31 + darkBlue262626.hashCode()
        hash = hash * 31 + darkBlue80000000.hashCode()
        hash = hash * 31 + blue16232a.hashCode()
        hash = hash * 31 + yellow735e1e.hashCode()
        hash = hash * 31 + overlay.hashCode()
        return hash
    }

    // Printed labels differ from the field names: the prefix is not the class name, and
    // hex-suffixed fields print with an underscore form, so yellowFacc01 appears as
    // yellow_FACC01. Search logs by these labels.
    override fun toString(): String =
        "MeridianV4Colors(" +
            "yellow_FACC01=$yellowFacc01, " +
            "darkGreen=$darkGreen, " +
            "lightGreen=$lightGreen, " +
            "green_17BB00=$green17bb00, " +
            "red_AD0A0C=$redAd0a0c, " +
            "lightGrey_A1ABAE=$lightGreyA1abae, " +
            "lightGrey=$lightGrey, " +
            "blue_E5E5E5=$blueE5e5e5, " +
            "darkGrey=$darkGrey, " +
            "darkRed=$darkRed, " +
            "red_D11101=$redD11101, " +
            "background=$background, " +
            "transparent=$transparent, " +
            "black=$black, " +
            "white=$white, " +
            "red_C10202=$redC10202, " +
            "red_FF0000=$redFf0000, " +
            "yellow_FACC00=$yellowFacc00, " +
            "blue_0091FF=$blue0091ff, " +
            "grey_414042=$grey414042, " +
            "red_E50101=$redE50101, " +
            "grey_999FA7=$grey999fa7, " +
            "red_BC0D08=$redBc0d08, " +
            "dark_blue_262626=$darkBlue262626, " +
            "dark_blue_80000000=$darkBlue80000000, " +
            "blue_16232A=$blue16232a, " +
            "yellow_735E1E=$yellow735e1e, " +
            "overlay=$overlay)"

    companion object {
        /** All 28 colour slots get the same value, Color.Unspecified: the palette outside a theme. */
        @JvmStatic
        fun unspecified(): V4Colors {
            val c = Color.Unspecified
            return V4Colors(c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c, c)
        }
    }
}
