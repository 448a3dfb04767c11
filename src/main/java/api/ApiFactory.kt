package api

/**
 * The remote side that [app.casino.repository.LeagueRepository] is built with, next to its local
 * source. The repository reads the leagues from the database only, so it calls nothing here.
 */
class ApiFactory
