package app.settings

/**
 * The app's settings that the casino navigation fetch is built with (CasinoDataFetcher's
 * navigation constructor); the fetch reads none of them.
 */
class AppSettings
