package app.viewmodel

import be.evvaria.meridianbet.core.room.model.RegionModel

/**
 * Maps a fetched region for the sport screen: an expanded region keeps its leagues, a collapsed
 * one is shown without them. [kind] tells the call sites apart; every kind maps the same way.
 */
class LeaguesMapper(
    private val repository: LeaguesRepository,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        if (value is RegionModel && value.id !in repository.expandedRegions) value.copy() else value
}
