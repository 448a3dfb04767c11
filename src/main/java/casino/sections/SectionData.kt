package casino.sections

import app.casino.section.SectionInfo
import section.SectionUI

/**
 * A section of a casino page as CasinoSections draws it: its id and [title], its [layoutType]
 * (which sets how many games a page of it holds), its page and its section [type]; to the section
 * jobs it is a [SectionInfo] (its id, its page, its layout type).
 */
data class SectionData(
    override val id: Int,
    val title: String,
    val layoutType: String,
    val pageId: Int,
    val type: String,
) : SectionInfo(id, pageId, layoutType), SectionUI
