package app.casino.repository

import app.data.flow.HomeCasinoRepository as HomeCasinoReaderWriter
import app.network2.CasinoRemoteDataSource

/**
 * Holds a local reader-writer and a remote source.
 */
class HomeCasinoRepository internal constructor(
    private val homeCasinoLocalDataSource : HomeCasinoReaderWriter, private val casinoRemoteDataSource : CasinoRemoteDataSource,
) {

    /** The stored home casino categories and games. */
    val local: HomeCasinoReaderWriter get() = homeCasinoLocalDataSource

    val remote: CasinoRemoteDataSource get() = casinoRemoteDataSource
}
