package app.layout

/** The pages of a section's games shown beyond the first (SectionPaging), as the games page offset counts them. */
object LayoutSpanCalculator {
    @JvmStatic
    fun getSpan(sectionId: Int): Int = SectionPaging.getPage(sectionId)
}
