package app.network2

/**
 * A sport of the top sports list, as the API sends it.
 */
class MeridianTopSportDTO
