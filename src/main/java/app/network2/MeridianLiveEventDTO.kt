package app.network2

/**
 * A live event with its current state, as the API sends it.
 */
class MeridianLiveEventDTO
