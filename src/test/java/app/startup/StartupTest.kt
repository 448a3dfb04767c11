package app.startup

import api.ApiConfig
import app.auth.MeridianApi
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import app.viewmodel.SharedViewModel
import app.viewmodels.ViewModelCreator
import be.evvaria.meridianbet.MeridianApp
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.StubServerRule
import com.bumptech.glide.e_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start's first load (the splash's job), through the graph MeridianApp builds: configuration
 * and sports come from the stand-in server through Retrofit and are kept in Room; a token the
 * server rejects is refreshed and the call made again; with the server down the load ends in an
 * error state.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @get:Rule val server = StubServerRule()

    @Before
    fun pointApiAtServer() {
        ApiConfig.BASE_URL = server.baseUrl()
    }

    private fun startup(): StartupInitializer {
        (RuntimeEnvironment.getApplication() as MeridianApp).generatedComponent()
        return (ViewModelCreator.createViewModel(SharedViewModel::class.java) as SharedViewModel).gamesRepository
    }

    @Test
    fun firstLoadStoresConfigurationAndSports() = runBlocking {
        val startup = startup()
        assertTrue(startup.initializeApp() is SuccessState<*>)
        assertNotNull(e_2.h)
        assertTrue(startup.sportRepository.getSports().isNotEmpty())
    }

    @Test
    fun aTokenTheServerRejectsIsRefreshedAndTheCallRetried() = runBlocking {
        startup()
        val context = RuntimeEnvironment.getApplication()
        AuthenticationManager.login("demo", "demo1234", context, "en_GB")
        // A token the app holds as valid and the server doesn't know: the server answers 401.
        val dao = AuthDao(context)
        dao.save(dao.read()!!.copy(accessToken = "revoked", expiresAt = Long.MAX_VALUE))
        val api = ViewModelCreator.component.meridianApi.get() as MeridianApi
        assertEquals(200, api.fetchBalance().code())
        assertNotEquals("revoked", dao.getAccessToken())
    }

    @Test
    fun serverDownEndsInErrorState() = runBlocking {
        server.stop()
        assertTrue(startup().initializeApp() is ErrorState)
    }
}
