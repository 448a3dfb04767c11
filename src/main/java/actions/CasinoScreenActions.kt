package actions

/** What the casino screen's games do when tapped (CasinoScreen hands it to CasinoPageContent). */
typealias CasinoGameActions = casino.ui.CasinoPageState

/** What a game of the page's filtered games does when tapped (CasinoPageContent's filter). */
typealias CasinoPageActions = casino.ui.ResultHandlerLambda

/** Actions of the casino top bar beyond the screen's events; the casino screen passes none. */
interface CasinoHeaderActions
