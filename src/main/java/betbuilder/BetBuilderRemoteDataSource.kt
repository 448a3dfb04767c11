package betbuilder

import app.auth.MeridianApi
import retrofit2.Retrofit

/**
 * The games' remote source that [app.casino.repository.GameRepository] is built with: the API and
 * its Retrofit, on which the favourite game templates' calls (FavouriteGameTemplateCalls.kt) run.
 */
class BetBuilderRemoteDataSource(
    val meridianApi: MeridianApi,
    val retrofit: Retrofit,
)
