package app.network2

/**
 * A sport of the offer, as the API sends it.
 */
class MeridianSportDTO
