package app.casino.navigation

/**
 * The casino navigation's helper that CasinoDataFetcher's navigation constructor keeps; the fetch
 * itself reads the pages straight from the repositories.
 */
class CasinoNavigationHelper
