package be.evvaria.meridianbet.core.usecase.model

/**
 * When shouldFetchFirstSectionsByEveryPage is set, saving the navigation also starts fetching the
 * section games of every page it shows on.
 */
data class FetchAndSaveCasinoNavigationValue(
    val shouldFetchFirstSectionsByEveryPage: Boolean
)
