package analytics

import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.firebase.FirebaseApp
import config.AppState
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Crash reports: what the app's code records goes to the real Crashlytics library, which keeps
 * it on the device (no Firebase project is named, so nothing is sent).
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    @get:Rule val server = StubServerRule()

    @Before
    fun newFirebaseApp() {
        // Firebase keeps its app across the tests of one JVM, with the first test's application,
        // whose files are gone: this test's application gets its own, as at a process start.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    /** With the live socket's server unreachable, signing in records the socket's connect error. */
    @Test
    fun theSocketsConnectErrorAtSignInIsKeptAsACrashReport() {
        val activity = StartLauncher.start(server)
        val closed = ServerSocket(0).use { it.localPort }
        AppState.meridianConfig = AppState.meridianConfig?.copy(socketUrl = "http://127.0.0.1:$closed")
        StartLauncher.signIn(activity)
        val reports = File(activity.filesDir, ".crashlytics.v3")
        fun kept() = reports.walkTopDown().filter { it.isFile && it.name.startsWith("event") }.map { it.readText() }.toList()
        StartLauncher.run(30_000) { kept().any { "EVENT_CONNECT_ERROR" in it } }
        assertTrue(kept().toString(), kept().any { "EVENT_CONNECT_ERROR" in it })
    }
}
