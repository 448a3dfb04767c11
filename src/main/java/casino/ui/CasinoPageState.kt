package casino.ui

/** What a casino page's sections do with a tapped game (CasinoPageContent hands it to CasinoSections). */
typealias CasinoPageState = casino.content.CasinoContentLambda
