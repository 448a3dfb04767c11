package be.evvaria.meridianbet.core.room.model

/**
 * A price entry shown on a map row.
 */
class PriceMapItem
