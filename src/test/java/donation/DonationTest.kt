package donation

import android.view.View
import android.widget.TextView
import app.donation.ui.DonationDialogFragment
import app.donation.ui.FetchCasinoGamesContinuation
import app.ui.dialogs.ShowHtmlUrlDialog
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import leftmenu.LeftMenuFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog

/**
 * Donations from the left menu, signed in as demo through the sign-in: the server's campaigns
 * listed, an amount picked on a campaign's screen booked against the balance, and one over the
 * balance refused; the screen closes back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class DonationTest {

    @get:Rule val server = StubServerRule()

    private inline fun <reified T> screen(activity: HomeActivity): T? =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()

    /** The toolbar's balance in cents. */
    private fun balance(activity: HomeActivity): Long =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()
            .substringAfter(": ").filter { it.isDigit() }.toLong()

    @Test
    fun aPickedDonationIsBookedAndOneOverTheBalanceIsRefused() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val before = balance(activity)
        StartLauncher.tap(StartLauncher.shown<LeftMenuFragment>(activity).requireView() as RecyclerView, "Donations")
        assertTrue(screen<DonationsDialog>(activity) != null)
        val list = screen<FetchCasinoGamesContinuation>(activity)!!.list!!
        StartLauncher.run(30_000) { StartLauncher.rows(list).size == 2 }
        assertEquals(listOf("Children's hospital Tiršova 120000.00 RSD", "Animal shelter Novi Sad 0.00 RSD"), StartLauncher.rows(list))

        // The hospital's second amount (1000), picked and donated.
        StartLauncher.tap(list, "Children's hospital")
        val page = screen<DonationDialogFragment>(activity)!!
        val binding = page.binding!!
        binding.button1.performClick()
        assertEquals("1000.00", binding.input.value)
        binding.buttonDonate.performClick()
        StartLauncher.run(30_000) { screen<ShowHtmlUrlDialog>(activity) != null }
        assertEquals("Thank you, Ana, for donating 1000.0 RSD.", screen<ShowHtmlUrlDialog>(activity)!!.htmlContent)
        StartLauncher.run(30_000) { balance(activity) == before - 100_000 }
        assertEquals(before - 100_000, balance(activity))

        // More than is left is refused with the server's message, and the balance stays.
        binding.input.setText("999999")
        binding.buttonDonate.performClick()
        StartLauncher.run(30_000) { screen<CustomToastDialog>(activity) != null }
        assertTrue(screen<CustomToastDialog>(activity)!!.title, "balance" in screen<CustomToastDialog>(activity)!!.title)
        assertEquals(before - 100_000, balance(activity))

        // The screen's close goes back to the list.
        screen<CustomToastDialog>(activity)!!.dismiss()
        binding.toolbar.close.performClick()
        StartLauncher.run(30_000) { screen<DonationDialogFragment>(activity) == null }
        assertTrue(screen<DonationDialogFragment>(activity) == null && list.isShown)
    }

    /** The list of donors shows on a campaign with donors once the player has donated to it. */
    @Test
    fun theDonorsShowAfterThePlayersDonation() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        StartLauncher.tap(StartLauncher.shown<LeftMenuFragment>(activity).requireView() as RecyclerView, "Donations")
        val list = screen<FetchCasinoGamesContinuation>(activity)!!.list!!
        StartLauncher.run(30_000) { StartLauncher.rows(list).size == 2 }
        StartLauncher.tap(list, "Children's hospital")
        val binding = screen<DonationDialogFragment>(activity)!!.binding!!
        assertEquals(View.GONE, binding.groupDonators.visibility)
        binding.button.performClick()
        binding.buttonDonate.performClick()
        StartLauncher.run(30_000) { screen<ShowHtmlUrlDialog>(activity) != null }
        assertEquals(View.VISIBLE, binding.groupDonators.visibility)
    }
}
