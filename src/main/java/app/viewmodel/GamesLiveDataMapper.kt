/*
 * Maps an untyped input to a LiveData for match details. The case index chosen at construction
 * selects the loader and the expected input type, and each loader runs lazily inside a `liveData`
 * builder.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetGamesByEventValue
import be.evvaria.meridianbet.core.usecase.model.GetGamesByOutrightValue
import be.evvaria.meridianbet.core.usecase.model.SearchGamesByMarketNameValue

class GamesLiveDataMapper(
    private val repository: MatchDetailsViewModel,
    private val caseIndex: Int,
) : (Any?) -> LiveData<Any?> {
    /**
     * Indexes 0–2 select event, market-search or outright loaders. Every other index expects a
     * Long, and a wrong input type throws ClassCastException.
     */
    override fun invoke(input: Any?): LiveData<Any?> = when (caseIndex) {
        0 -> liveData { GamesByEventLiveData(repository, input as GetGamesByEventValue)(this) }
        1 -> liveData { SearchGamesLiveData(repository, input as SearchGamesByMarketNameValue)(this) }
        2 -> liveData { GamesByOutrightLambda(repository, input as GetGamesByOutrightValue)(this) }
        else -> liveData { TimedFetchLiveBlock(repository, input as Long)(this) }
    }
}
