package verification

import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.bumptech.glide.e_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The non-verified notice: a player the server hasn't verified (marko) is told so, the
 * configuration's notifyNonVerifiedAfterSeconds after signing in (here the test's own setting of
 * one second; the data file's is a day); a verified player (demo) is not.
 */
@RunWith(RobolectricTestRunner::class)
class NonVerifiedTest {

    @get:Rule val server = StubServerRule()

    private fun notice(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("BlinkingNotVerifiedAccountDialog") as BlinkingNotVerifiedAccountDialog?

    @Test
    fun aNonVerifiedPlayerIsToldSoAfterTheConfiguredDelay() {
        val activity = StartLauncher.start(server)
        e_2.h = e_2.h!!.copy(notifyNonVerifiedAfterSeconds = 1)
        StartLauncher.signIn(activity, "marko", "marko1234")
        StartLauncher.run(30_000) { notice(activity) != null }
        assertEquals("Verify your account to use all features.", notice(activity)!!.title)
    }

    @Test
    fun aVerifiedPlayerIsNotTold() {
        val activity = StartLauncher.start(server)
        e_2.h = e_2.h!!.copy(notifyNonVerifiedAfterSeconds = 1)
        StartLauncher.signIn(activity)
        StartLauncher.run(4_000) { false }
        assertNull(notice(activity))
    }
}
