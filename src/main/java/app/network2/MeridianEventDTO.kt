package app.network2

/**
 * A pre-match event of the sports offer, as the API sends it.
 */
class MeridianEventDTO
