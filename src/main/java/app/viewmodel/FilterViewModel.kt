package app.viewmodel

/**
 * The casino page's sections view model (its sections as the page's filters); the page resets it
 * when a section goes away.
 */
typealias FilterViewModel = BetViewModel
