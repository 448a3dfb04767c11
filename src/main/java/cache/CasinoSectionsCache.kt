package cache

import be.evvaria.meridianbet.core.room.model.CasinoSectionModel

/**
 * The casino lobby's sections as last loaded, and how many games a page of a section holds.
 */
object CasinoSectionsCache {
    @JvmField
    val sections: ArrayList<CasinoSectionModel> = ArrayList()

    @JvmField
    var pageSize: Int = 20
}
