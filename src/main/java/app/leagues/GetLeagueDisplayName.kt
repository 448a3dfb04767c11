/*
 * Builds a one-line label for a league by looking up the league, region and sport names by their
 * ids and joining them, then returns it wrapped in a SuccessState.
 */
package app.leagues

import app.casino.repository.LeagueRepository
import app.casino.repository.RegionRepository
import app.casino.repository.SportDao
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.LeagueDisplayModel
import be.evvaria.meridianbet.core.usecase.model.GetLeagueValue
import com.google.android.gms.internal.measurement.k1_2

class GetLeagueDisplayName(
    private val leagueRepository: LeagueRepository,
    private val regionRepository: RegionRepository,
    private val sportRepository: SportDao
) : k1_2() {
    suspend fun execute(eventValue: GetLeagueValue): Result<*> {
        val league = leagueRepository.getLeague(eventValue.leagueId)
        // A missing league and a league without a name both give an empty string, and an empty
        // name triggers the outright lookup below.
        var leagueName = league?.name ?: ""

        // Fall back to the name of the matching outright league of the region
        if (leagueName.isEmpty()) {
            val outrightLeagues = leagueRepository.getOutrightLeagues(eventValue.regionId)
            // Only the first outright whose leagueId matches is used; if none matches, the name
            // stays empty.
            val outright = outrightLeagues.find { it.leagueId == eventValue.leagueId }
            if (outright != null) {
                leagueName = outright.leagueName
            }
        }

        val region = regionRepository.getRegion(eventValue.regionId)
        val regionName = region?.name ?: ""

        val sport = sportRepository.getSportById(eventValue.sportId)
        val sportName = sport?.name ?: ""
        // A dash follows the league or region only when that name is non-empty: "Premier",
        // "England", "Football" gives "Premier - England - Football", while an empty league name
        // gives "  England - Football" with two leading spaces.
        return SuccessState(
            data = LeagueDisplayModel("$leagueName ${if (leagueName.isNotEmpty()) "-" else ""} $regionName ${if (regionName.isNotEmpty()) "-" else ""} $sportName"),
        )
    }
}
