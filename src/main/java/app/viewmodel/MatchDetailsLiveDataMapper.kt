package app.viewmodel

/**
 * The name the match details view model gives GamesLiveDataMapper.
 */
typealias MatchDetailsLiveDataMapper = GamesLiveDataMapper
