/*
 * Checks that the cookie banner appears at start when the stub server's configuration asks for it,
 * and that Accept hides it. The test first sets the stub's cookie-consent flag by a POST, then
 * starts the app against that server, waits for the banner and checks its texts and its hiding.
 */
package shell

import android.view.View
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.shared.ui.view.widget.cookie.AcceptCookieWidget
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cookie banner: the configuration's enableCookieConsentPreview shows it at start. */
@RunWith(RobolectricTestRunner::class)
class CookieConsentTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun theCookieBannerShowsWhenTheConfigurationAsksAndAcceptHidesIt() {
        // Posted before the app starts, so the configuration loaded at start carries the flag; the
        // 200 confirms the stub took it.
        val consent = URL(server.baseUrl() + "stub/cookie-consent?enabled=true").openConnection() as HttpURLConnection
        consent.requestMethod = "POST"
        assertEquals(200, consent.responseCode)
        val activity = StartLauncher.start(server)
        val banner = activity.findViewById<AcceptCookieWidget>(R.id.widget_accept_cookie)
        // The banner is not awaited in one step: the test polls for up to 30 seconds until it is
        // visible.
        StartLauncher.run(30_000) { banner.visibility == View.VISIBLE }
        assertEquals(listOf("This app uses cookies to improve your experience.", "Accept"), StartLauncher.texts(banner))
        banner.acceptButton.performClick()
        // Checked right after the click, with no wait.
        assertEquals(View.GONE, banner.visibility)
    }
}
