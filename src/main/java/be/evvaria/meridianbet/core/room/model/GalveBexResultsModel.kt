package be.evvaria.meridianbet.core.room.model

/**
 * The result of one finished virtual game round as the server returns it.
 */
class GalveBexResultsModel
