package be.evvaria.meridianbet.ui

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The app's start: MeridianApp builds the graph, HomeActivity shows the splash, then home; with the
 * server down the splash shows its error and stays.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun splashLoadsThenHomeOpens() {
        val shown = StartLauncher.fragments(StartLauncher.start(server).supportFragmentManager.fragments).map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "HomeFragment" in shown && "SplashFragment" !in shown)
    }

    @Test
    fun withTheServerDownTheSplashShowsTheErrorAndStays() {
        server.stop()
        val shown = StartLauncher.fragments(StartLauncher.start(server).supportFragmentManager.fragments).map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "CustomToastDialog" in shown && "SplashFragment" in shown && "HomeFragment" !in shown)
    }
}
