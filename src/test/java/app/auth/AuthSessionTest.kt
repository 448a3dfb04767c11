/*
 * Exercises the authentication singleton against the rule's local HTTP server under Robolectric,
 * with a plain Application so that the app's own Application subclass is not created. Before each
 * test the manager is pointed at the server's base URL. The first test walks the guest token, a
 * user login and a refused password. The second ages the saved session and sends one authorized
 * Retrofit call through AuthInterceptor, then expects a different access token stored afterwards.
 */
package app.auth

import android.app.Application
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState
import be.evvaria.meridianbet.auth.data.remote.calls.SuccessAuthState
import be.evvaria.meridianbet.ui.StubServerRule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Sign-in and the session's token against the stand-in token server (jobs: log in, session refresh). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSessionTest {

    /**
     * The same Application instance is passed to the manager, the DAO and the interceptor, so all
     * three see the one session store.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    @get:Rule val server = StubServerRule()

    @Before
    fun pointAuthenticationAtServer() {
        // The manager is reached statically, so it is pointed at this test's server before every
        // test rather than once.
        AuthenticationManager.init(server.baseUrl(), "local")
    }

    @Test
    fun guestTokenThenUserLoginAndAWrongPasswordIsRefused() = runBlocking {
        assertTrue(AuthenticationManager.authGuestUser(context) is SuccessAuthState)
        // A guest token alone does not count as logged in; only the user login below flips
        // isLogged.
        assertFalse(AuthenticationManager.isLogged(context))
        assertTrue(AuthenticationManager.login("demo", "demo1234", context, "en_GB") is SuccessAuthState)
        assertTrue(AuthenticationManager.isLogged(context))
        // The refused attempt passes shouldSave = false, and only its result type is checked.
        assertTrue(AuthenticationManager.login("demo", "wrong", context, "en_GB", shouldSave = false) is ErrorAuthState)
    }

    @Test
    fun expiredTokenIsRefreshedBeforeAnAuthorizedCallGoesOut() = runBlocking {
        AuthenticationManager.login("demo", "demo1234", context, "en_GB")
        val dao = AuthDao(context)
        // Relies on the login above having saved a session; with none stored, the !! throws and
        // the test fails here.
        val stale = dao.read()!!
        // An expiresAt of 0 is the epoch, so any comparison with the current time treats the copy
        // as expired.
        dao.save(stale.copy(expiresAt = 0))
        // The client carries only AuthInterceptor, so any token change seen afterwards can come
        // only through that interceptor or the manager it uses.
        val api = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(context)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MeridianApi::class.java)
        assertEquals(200, api.fetchBalance().code())
        // A stored token different from the stale one shows that a refresh ran and saved its
        // result around the call.
        assertNotEquals(stale.accessToken, dao.getAccessToken())
    }
}
