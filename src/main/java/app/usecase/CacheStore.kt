package app.usecase

/**
 * A store that startup is given and calls none of the members of.
 */
class CacheStore
