package betbuilder

/**
 * The bet builder's remote source that [app.casino.repository.GameRepository] is built with (it may
 * be null). The repository reads games from the database only, so it calls nothing here.
 */
class BetBuilderRemoteDataSource
