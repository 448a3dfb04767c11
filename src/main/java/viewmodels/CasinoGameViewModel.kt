package viewmodels

/**
 * The view model of the casino game screen: the promotion progress view model, whose progress is
 * shown in a sheet over the game when it is a rollover promotion.
 */
typealias CasinoGameViewModel = app.viewmodel.ProgressViewModel
