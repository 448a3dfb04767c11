package casino.sections

import section.SectionUI

/**
 * A section of a casino page as CasinoSections draws it: its id and [title], its [layoutType]
 * (which sets how many games a page of it holds), its page and its section [type].
 */
data class SectionData(
    override val id: Int,
    val title: String,
    val layoutType: String,
    val pageId: Int,
    val type: String,
) : SectionUI
