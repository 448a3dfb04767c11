package be.evvaria.meridianbet.core.room.model

/**
 * The virtual game results to store.
 */
data class SaveGalveBexResponseValue(
    val results: List<GalveBexResultsModel>
)
