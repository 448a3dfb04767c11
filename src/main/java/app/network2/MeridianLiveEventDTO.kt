package app.network2

/**
 * A live event with its current state, as the API sends it: the fields of [MeridianEventDTO].
 */
class MeridianLiveEventDTO : MeridianEventDTO()
