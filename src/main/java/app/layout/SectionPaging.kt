package app.layout

/** How many pages of each section's games beyond the first are shown, by section id. */
object SectionPaging {
    private val pages = HashMap<Int, Int>()

    fun getPage(sectionId: Int): Int = pages[sectionId] ?: 0

    /** One page more of [sectionId]'s games. */
    fun nextPage(sectionId: Int) {
        pages[sectionId] = getPage(sectionId) + 1
    }
}
