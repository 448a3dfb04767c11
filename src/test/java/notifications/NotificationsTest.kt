package notifications

import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.access.AccessSettings
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ResourceHelper

/**
 * Notifications inbox: the toolbar's bell opens the player's notifications from the server,
 * new ones marked; a declined bonus offer leaves the inbox, an opened notification is seen, "mark all
 * as read" reads the rest, and the bell follows.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule val server = StubServerRule()

    @After
    fun resetAccessSettings() {
        // The signed-in player's session timer (demo: one hour) runs on in the JVM: stop it.
        AccessSettings.job?.cancel()
        AccessSettings.accessLimit = null
        AccessSettings.lastFetchTime = 0L
        AccessSettings.isWaiting = false
    }

    @Test
    fun theBellShowsTheServersNotificationsAndFollowsDeclineAndRead() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val bell = activity.findViewById<ImageView>(R.id.image_notifications)
        bell.performClick()
        StartLauncher.run(30_000) { (list(activity)?.adapter?.itemCount ?: 0) > 1 }
        val list = list(activity)!!
        val new = ResourceHelper.getString(R.string.status_new, activity)
        assertTrue(rows(list).toString(), new in row(list, OFFER)!! && new in row(list, WELCOME)!!)
        assertEquals(R.drawable.notification_bonus_icon, shadowOf(bell.drawable).createdFromResId)
        // Only the bonus offer shows its accept deadline, amount and Accept/Decline.
        assertTrue(row(list, OFFER)!!, "Accept by" in row(list, OFFER)!! && "Bonus amount 200.00 RSD" in row(list, OFFER)!!)
        assertTrue(row(list, WELCOME)!!, listOf("Accept by", "Bonus amount", "Accept", "Decline").none { it in row(list, WELCOME)!! })
        // A plain note shows when it expires.
        assertTrue(row(list, WELCOME)!!, "Expires" in row(list, WELCOME)!!)

        // Declining the offer: it leaves the inbox.
        val count = list.adapter!!.itemCount
        rowView(list, OFFER).findViewById<Button>(R.id.button_decline).performClick()
        StartLauncher.run(30_000) { list.adapter!!.itemCount == count - 1 }
        assertNull(row(list, OFFER))
        // Opening the welcome notification marks it seen.
        StartLauncher.clickable(rowView(list, WELCOME))!!.performClick()
        StartLauncher.run(30_000) { shadowOf(bell.drawable).createdFromResId == R.drawable.notification_new_icon }
        assertTrue(row(list, WELCOME)!!, ResourceHelper.getString(R.string.status_seen, activity) in row(list, WELCOME)!!)
        assertEquals(R.drawable.notification_new_icon, shadowOf(bell.drawable).createdFromResId)
        // Mark all as read: none is new, and the bell is plain again.
        val readAll = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<NotificationsFragment>()
            .single().requireView().findViewById<View>(R.id.notifications_read_all)
        StartLauncher.clickable(readAll)!!.performClick()
        StartLauncher.run(30_000) { shadowOf(bell.drawable).createdFromResId == R.drawable.notification_icon }
        assertTrue(rows(list).toString(), rows(list).none { new in it })
        assertEquals(R.drawable.notification_icon, shadowOf(bell.drawable).createdFromResId)
    }

    /** The row at [position], scrolled into view. */
    private fun rowAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        StartLauncher.run(30_000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View) = StartLauncher.texts(row).filter { it.isNotEmpty() }.joinToString(" ")

    /** The shown texts of each row of the inbox. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { text(rowAt(list, it)) }

    private fun rowView(list: RecyclerView, text: String) =
        (0 until list.adapter!!.itemCount).asSequence().map { rowAt(list, it) }.first { text in text(it) }

    private fun row(list: RecyclerView, text: String) = rows(list).firstOrNull { text in it }

    private companion object {
        const val OFFER = "Free bet 200 RSD"
        const val WELCOME = "Your account is ready"
    }

    private fun list(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)
        .filterIsInstance<NotificationsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.notifications_list)
}
