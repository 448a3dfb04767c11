package app.network2

/**
 * An entry of the sports menu, as the API sends it.
 */
class MeridianMenuEventDTO
