package be.evvaria.meridianbet.core.room.model

/**
 * The sections of a casino page together with the providers it can be filtered by.
 */
data class CasinoSectionsWithFiltersModel(
    val sections: List<CasinoSectionModel>,
    val providers: List<CasinoProvidersModel>?
)
