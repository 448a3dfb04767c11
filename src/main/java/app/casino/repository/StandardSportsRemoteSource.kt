package app.casino.repository

import app.data.flow.SportRemoteCalls
import be.evvaria.meridianbet.core.room.model.SportModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The sports of the standard offer as rows to store. The server sends no regions with them, so each
 * sport comes with an empty region list.
 */
class StandardSportsRemoteSource(private val remoteSource: SportRemoteCalls) {

    /** Each sport takes its place in the response as its standard order index. */
    suspend fun getStandardSports(): Result<List<SportModel>> =
        when (val response = remoteSource.getStandardSports()) {
            is ErrorResult -> response
            is SuccessState -> SuccessState(response.data.orEmpty().mapIndexed { index, it ->
                // A missing sportId is stored as -1, as the standard sports load does.
                SportModel(it.sportId ?: -1L, it.name.orEmpty(), 0, 0, index, true, listOf(), true, false, false, it.containsOnlyOutrightEvents ?: false, 0)
            })
        }
}
