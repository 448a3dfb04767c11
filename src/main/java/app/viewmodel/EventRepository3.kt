package app.viewmodel

/**
 * The name the session refresh (SessionRefreshJob) gives the session view model, whose
 * verifyUseCase it renews the session through.
 */
typealias EventRepository3 = AppSessionViewModel
