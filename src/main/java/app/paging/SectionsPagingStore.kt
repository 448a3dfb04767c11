package app.paging

/** One section's slice of games: from [offset], [limit] of them. */
class SectionPage {
    var sectionId: Int = 0
    var offset: Int = 0
    var limit: Int = 0
}

/** The slices of games of the sections of the casino page shown ([pageId]), as CasinoPageContent records them. */
object SectionsPagingStore {
    var pageId: Int = -1
    var sections: MutableList<SectionPage> = mutableListOf()
}
