package app.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Web pages: the left menu's statistics and live score open the configuration's pages in the app's browser, its Help link its page. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @get:Rule val server = StubServerRule()

    /**
     * Statistics, tapped in the left menu, loads the server's statistics page (the configuration's
     * statisticsUrl) in the app's browser; its link marked target_id=out goes to the phone's
     * browser, a plain link loads in place. Live score loads its own page.
     */
    @Test
    fun theLeftMenusStatisticsAndLiveScoreOpenTheConfiguredPagesInTheAppsBrowser() {
        val activity = StartLauncher.start(server)
        val menu = StartLauncher.shown<LeftMenuFragment>(activity).requireView() as RecyclerView
        StartLauncher.tap(menu, "Statistics")
        StartLauncher.run(30_000) { runCatching { shadowOf(StartLauncher.shown<ShowHtmlUrlDialog>(activity).requireView().findWebView()).lastLoadedUrl == server.baseUrl() + "pages/statistics" }.getOrDefault(false) }
        var page = StartLauncher.shown<ShowHtmlUrlDialog>(activity)
        var web = page.requireView().findWebView()
        assertEquals(server.baseUrl() + "pages/statistics", shadowOf(web).lastLoadedUrl)
        assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("<h1>Statistics</h1>"))

        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request("https://www.example.org/?target_id=out")))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://www.example.org/?target_id=out"), listOf(browser.action, browser.dataString))
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, request(server.baseUrl() + "pages/live-score")))

        page.dismiss()
        StartLauncher.tap(menu, "Live score")
        StartLauncher.run(30_000) { runCatching { shadowOf(StartLauncher.shown<ShowHtmlUrlDialog>(activity).requireView().findWebView()).lastLoadedUrl == server.baseUrl() + "pages/live-score" }.getOrDefault(false) }
        page = StartLauncher.shown(activity)
        web = page.requireView().findWebView()
        assertEquals(server.baseUrl() + "pages/live-score", shadowOf(web).lastLoadedUrl)
    }

    /** A link item of the left menu (type LOCATION, as the server's Help) opens its page in the app's browser. */
    @Test
    fun theLeftMenusHelpLinkOpensItsPageInTheAppsBrowser() {
        val activity = StartLauncher.start(server)
        StartLauncher.tap(StartLauncher.shown<LeftMenuFragment>(activity).requireView() as RecyclerView, "Help")
        StartLauncher.run(30_000) { runCatching { shadowOf(StartLauncher.shown<ShowHtmlUrlDialog>(activity).requireView().findWebView()).lastLoadedUrl != null }.getOrDefault(false) }
        val url = shadowOf(StartLauncher.shown<ShowHtmlUrlDialog>(activity).requireView().findWebView()).lastLoadedUrl
        assertEquals(server.baseUrl() + "pages/help", url)
        assertTrue(URL(url).readText().contains("<h1>Help</h1>"))
    }

    // The page under the dialog's close button.
    private fun android.view.View.findWebView() = (this as ViewGroup).getChildAt(1) as WebView

    // A link the page's user taps.
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
