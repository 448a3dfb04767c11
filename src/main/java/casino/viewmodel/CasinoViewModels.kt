package casino.viewmodel

/** The casino's providers view model, under the package the casino sections import it from. */
typealias CasinoProvidersViewModel = casino.CasinoProvidersViewModel

/** The view model of a page's sections (BetViewModel, as app.viewmodel names it too). */
typealias CasinoSectionsViewModel = app.viewmodel.BetViewModel
