package app.data.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The block of the favourite games' flow: a loading state, then at most [size] stored favourite games as they change (FavouriteGamesFlow). */
class FavouriteCasinoGamesFlow(
    private val repository: CasinoRepository,
    private val size: Int,
    continuation: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(FavouriteGamesFlow(repository, size)())
    }
}
