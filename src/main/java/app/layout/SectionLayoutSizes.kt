/*
 * Maps section layout type names to a size: 60 for the big dynamic type and 40 for the other
 * listed types and for any unknown type.
 */
package app.layout

object SectionLayoutSizes {
    val layoutSizes = HashMap<String,Int>()
    init {
        layoutSizes["DYNAMIC_BIG"] = 60
        layoutSizes["DEFAULT_FIXED"] = 40
        layoutSizes["DEFAULT_SLIDER"] = 40
        layoutSizes["PORTRAIT_SLIDER_HIGHLIGHTED"] = 40
        layoutSizes["PORTRAIT_SLIDER"] = 40
    }
    @JvmStatic
    fun getSizeForLayoutType(sectionLayoutType : String) : Int {
        return layoutSizes[sectionLayoutType] ?: 40
    }
}
