package app.limit

import account.MyAccountTest
import android.view.View
import app.access.AccessSettings
import app.databinding.ToolbarBinding
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.limit.dialog.PersonalLimitsDialog
import app.time.ChooseTimeItems
import app.viewmodel.LimitAvailabilityViewModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.shared.ui.view.widget.limit.ChooseExclusionWidget
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * Session duration: the personal limits' choice (PersonalLimitsDialog, my account's "Personal
 * limits") starts at the server's duration, and a saved one (SetSessionDurationCoroutine) is the
 * server's and the choice shown when the dialog opens again; a day's availability is kept by the
 * server only as a time frame that starts before it ends.
 */
@RunWith(RobolectricTestRunner::class)
class SessionDurationTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aSavedSessionDurationIsTheServers() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)

        val dialog = open(activity)
        val widget = dialog.binding!!.exclusionWidget as ChooseExclusionWidget
        assertEquals("ONE_HOUR", widget.selectedId)
        // The choices say their durations.
        assertEquals(listOf("1 hour", "2 hours"), listOf((widget.getChildAt(0) as TextView).text.toString(), widget.findViewWithTag<TextView>("TWO_HOURS").text.toString()))
        widget.findViewWithTag<View>("TWO_HOURS").performClick()
        val progress = dialog.binding!!.progressBar as View
        (dialog.binding!!.saveButton as Button).performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        StartLauncher.run(30_000) { progress.visibility != View.VISIBLE }

        // The server keeps it.
        val connection = URL(server.baseUrl() + "api/v1/account/session-duration").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + AuthDao(activity).getAccessToken())
        assertTrue(connection.inputStream.reader().readText().contains("\"TWO_HOURS\""))

        // Opened again, once the session timer has taken it, the dialog shows it.
        StartLauncher.run(30_000) { AccessSettings.accessLimit == "TWO_HOURS" }
        (dialog.binding!!.toolbar as ToolbarBinding).backButton.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<PersonalLimitsDialog>(activity) == null }
        assertEquals("TWO_HOURS", (open(activity).binding!!.exclusionWidget as ChooseExclusionWidget).selectedId)
    }

    @Test
    fun aDaysTimeFrameIsKeptOnlyWhenItStartsBeforeItEnds() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        // The availability of a day (SetAvailabilityPeriodJob); no screen in the files sets it.
        val limits = ViewModelProvider(activity)[LimitAvailabilityViewModel::class.java]
        limits.activeLimit = "ACTIVE_ON_SPECIFIC_TIME_FRAME"
        limits.timeFrameSelectedFromItem = ChooseTimeItems.forHour(18)
        limits.timeFrameSelectedToItem = ChooseTimeItems.forHour(8)
        limits.setAvailabilityPeriod("MONDAY")
        StartLauncher.run(30_000) { limits.availabilityPeriodResult.value != null }
        assertTrue((limits.availabilityPeriodResult.value as LoadingResource).result is ErrorResult)

        limits.availabilityPeriodResult.value = null
        limits.timeFrameSelectedToItem = ChooseTimeItems.forHour(22)
        limits.setAvailabilityPeriod("MONDAY")
        StartLauncher.run(30_000) { limits.availabilityPeriodResult.value != null }
        assertTrue((limits.availabilityPeriodResult.value as LoadingResource).result is SuccessState<*>)
    }

    // My account's "Personal limits" (item 1009).
    private fun open(activity: HomeActivity): PersonalLimitsDialog {
        MyAccountTest.tapAccountRow(activity, "Personal limits")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<PersonalLimitsDialog>(activity)?.binding != null }
        return StartLauncher.shown(activity)
    }

}
