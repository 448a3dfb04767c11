package casino.model

/** A casino page's section as CasinoPageContent hands it to CasinoSections. */
typealias CasinoSectionItem = casino.sections.SectionData
