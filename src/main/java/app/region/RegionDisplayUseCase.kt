package app.region

import app.casino.repository.LeagueRepository
import app.casino.repository.RegionRepository
import be.evvaria.meridianbet.core.room.model.LeagueModel
import be.evvaria.meridianbet.core.room.model.RegionModel
import be.evvaria.meridianbet.core.room.model.RegionOutrightModel
import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The regions of a sport as the sport screen shows them, read from the stored regions.
 */
class RegionDisplayUseCase(private val regionRepository: RegionRepository, private val leagueRepository: LeagueRepository) {

    /**
     * The stored regions of the value's sport in their order; the regions opened (the value's ids)
     * carry their stored leagues.
     */
    suspend fun fetchRegions(value: GetStandardRegionsValue): Result<List<RegionModel>> {
        val regions = (regionRepository.getRegionsBySport(value.sportId) as? List<*>).orEmpty()
            .filterIsInstance<RegionModel>()
        for (region in regions.filter { value.ids.orEmpty().contains(it.id) }) {
            region.leagues = (leagueRepository.getLeaguesByRegionAndSport(region.id, value.sportId) as? List<*>).orEmpty()
                .filterIsInstance<LeagueModel>()
        }
        return SuccessState(regions)
    }

    /** The stored outright regions of the value's sport in their order; with ids, only those regions. */
    suspend fun fetchOutrightRegions(value: GetStandardRegionsValue): Result<List<RegionOutrightModel>> {
        val regions = (regionRepository.getOutrightRegions(value.sportId) as? List<*>).orEmpty()
            .filterIsInstance<RegionOutrightModel>()
        val ids = value.ids
        return SuccessState(if (ids.isNullOrEmpty()) regions else regions.filter { it.regionId in ids })
    }
}
