/*
 * Has the owner's outrightUseCase fetch outright standings for one sport, league and region; this
 * class posts nothing and ignores any return value.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightByLeagueValue

internal class FetchStandardOutrightCoroutine(
    private val owner: SportsViewModel,
    private val sportId: Long,
    private val leagueId: Long,
    private val regionId: Long,
) {
    suspend operator fun invoke() {
        owner.outrightUseCase.fetchStandardOutright(
            GetStandardOutrightByLeagueValue(
                sportId,
                leagueId,
                regionId,
            ),
        )
    }
}
