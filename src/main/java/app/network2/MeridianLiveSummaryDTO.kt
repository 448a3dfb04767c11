package app.network2

/**
 * The live offer in short: what is live now, as the API sends it.
 */
class MeridianLiveSummaryDTO
