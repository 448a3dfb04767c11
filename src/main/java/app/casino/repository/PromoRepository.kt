package app.casino.repository

import app.data.flow.PromoRepository as PromoReaderWriter
import app.network2.PublicApiService
import be.evvaria.meridianbet.core.room.model.PromoHeaderRoom
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Holds local and remote promo sources.
 */
class PromoRepository internal constructor(
    private val localPromoDataSource: PromoReaderWriter, private val remotePromoRemoteDataSource: PublicApiService,

    ) {

    /** The stored promotion headers. */
    val local: PromoReaderWriter get() = localPromoDataSource

    /**
     * Fetches the server's promotions and stores a header for each, of [source] in [locale], until
     * it ends, in place of the source's headers stored before. Returns the promotions by id (none
     * when the server can't be reached).
     */
    suspend fun syncPromotions(source: Int, locale: String): Map<Int, Map<*, *>> {
        val result = remotePromoRemoteDataSource.fetchPromotions()
        val promotions = ((result as? SuccessState<*>)?.data as? List<*>)?.filterIsInstance<Map<*, *>>() ?: return emptyMap()
        val byId = promotions.associateBy { (it["id"] as Number).toInt() }
        localPromoDataSource.loadPromo(source)
        localPromoDataSource.insertPromos(byId.map { (id, p) ->
            PromoHeaderRoom("$locale-$source-$id", id, locale, source, null, (p["validUntil"] as Number).toLong())
        })
        return byId
    }
}
