/*
 * A Density that converts sp to px and px to sp through its converter, and rejects any non-Sp
 * unit.
 */
package app.density

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {
    override fun toPx(sp: TextUnit): Float {
        check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.b(sp.value)
    }

    override fun toSp(px: Float): TextUnit = converter.a(px).sp
}
