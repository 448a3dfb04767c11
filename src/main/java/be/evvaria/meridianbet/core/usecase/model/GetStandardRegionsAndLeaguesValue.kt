package be.evvaria.meridianbet.core.usecase.model

/**
 * Regions and leagues of a sport to fetch: the expanded region and league ids, whether only leagues
 * with standard events count, and the mapper the fetched leagues go through.
 */
data class GetStandardRegionsAndLeaguesValue(
    val regionId: Long,
    val regionIds: List<Long>,
    val leagueIds: List<Long>,
    val leagueNotSIds: List<Long>,
    val withStandardEvents: Boolean,
    val time: Long,
    val mapper: (Any?) -> Any?
)
