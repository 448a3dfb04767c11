package viewmodel

/** The view model of one casino page (CasinoScreen keys one by page id): its sections. */
typealias CasinoPageViewModel = app.viewmodel.BetViewModel
