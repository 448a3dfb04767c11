package app.casino.repository

import app.data.flow.HomeCasinoRepository as HomeCasinoReaderWriter
import app.network2.CasinoRemoteDataSource

/**
 * Holds a local reader-writer and a remote source; no members are declared.
 */
class HomeCasinoRepository internal constructor(
    private val homeCasinoLocalDataSource : HomeCasinoReaderWriter, private val casinoRemoteDataSource : CasinoRemoteDataSource,
) {


}
