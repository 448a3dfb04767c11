package app.casino.repository

import app.data.flow.PromoRepository as PromoReaderWriter
import app.network2.PublicApiService

/**
 * Holds local and remote promo sources; no members are declared.
 */
class PromoRepository internal constructor(
    private val localPromoDataSource: PromoReaderWriter, private val remotePromoRemoteDataSource: PublicApiService,

    ) {


}
