package app.data.flow

import be.evvaria.meridianbet.core.api.dto.response.ActiveSportResponseItem
import be.evvaria.meridianbet.core.wrapper.Result

/** What the sports offer asks the server: the sports active in the live and in the standard offer. */
interface SportRemoteCalls {
    suspend fun getLiveSports(): Result<List<ActiveSportResponseItem>>

    suspend fun getStandardSports(): Result<List<ActiveSportResponseItem>>
}
