/*
 * Checks home's promotion banners against the stub server. The test reads the server's promotions
 * over HTTP and waits until the pager has a view. It then checks that the adapter's titles and the
 * first banner's title match those promotions in order. Last, it taps the first banner's image and
 * expects a dialog tagged ShowHtmlUrlDialog with the first promotion's link.
 */
package app.home

import app.ui.dialogs.ShowHtmlUrlDialog
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's promotion banners: the server's promotions shown on home, a tapped one opens its link. */
@RunWith(RobolectricTestRunner::class)
class PromoBannersTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun homeShowsTheServersPromotionsAndATappedBannerOpensItsLink() {
        val activity = StartLauncher.start(server)
        val home = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()
        val pager = home.binding!!.promoPager
        val promotions = JsonParser.parseString(URL(server.baseUrl() + "api/v1/promotions").readText()).asJsonArray.map { it.asJsonObject }
        // The pager needs a child before getChildAt(0) below can read the first banner.
        StartLauncher.run(30_000) { pager.childCount > 0 }
        // The titles are compared as whole lists, so the adapter must keep the server's promotion
        // order.
        assertEquals(promotions.map { it.get("name").asString }, home.promoAdapter!!.get()!!.items.map { it.title })
        val banner = pager.getChildAt(0)
        assertEquals(promotions[0].get("name").asString, banner.findViewById<android.widget.TextView>(R.id.promo_title).text.toString())
        banner.findViewById<android.view.View>(R.id.promo_image).performClick()
        // The dialog is looked up by tag, so it must be shown under "ShowHtmlUrlDialog".
        StartLauncher.run(30_000) { activity.supportFragmentManager.findFragmentByTag("ShowHtmlUrlDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ShowHtmlUrlDialog") as ShowHtmlUrlDialog
        assertEquals(promotions[0].get("link").asString, dialog.url)
    }
}
