package checkin

import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.checkin.CheckInCanceledEvent
import app.checkin.CheckInGetIdEventSuccess
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CheckInViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.sdk.getidlib.config.GetIDSDK
import deposit.DepositDialogFragment
import popups.CustomToastDialog
import com.sdk.getidlib.ui.activity.GetIdActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.CheckInUseCases

/**
 * The identity check of a signed-in player the server hasn't verified yet (a token from the
 * server, then the verification SDK, a stand-in), as the deposit and withdrawal start it. A verification the test finishes shows the SDK's thanks screen; its continue hands
 * the application to the app, which follows its status on the server until approved, and the
 * account then reads as verified. By default the player cancels, and the account stays
 * unverified.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityCheckTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aFinishedVerificationShowsTheThanksAndTheServerVerifiesTheAccount() {
        val activity = signedIn("marko", "marko1234")
        GetIDSDK.finishNextFlow("gid-app-1")
        val checkIn = startCheck(activity)
        StartLauncher.run(30_000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GetIdActivity::class.java.name, intent.component?.className)
        val sdk = StartLauncher.track { Robolectric.buildActivity(GetIdActivity::class.java, intent).setup() }
        StartLauncher.run(30_000) { "Thank you" in texts(sdk.window.decorView) }
        val texts = texts(sdk.window.decorView)
        assertTrue(texts.toString(), "Thank you" in texts)
        find<Button>(sdk.window.decorView) { it.text == "Continue" }!!.performClick()
        assertTrue(sdk.isFinishing)
        // The server processes the application for a while; its clock moves past that.
        StartLauncher.run(2_000) { false }
        assertEquals(false, verified(checkIn))
        post("stub/clock?advanceMinutes=5")
        StartLauncher.run(30_000) { verified(checkIn) == true }
        assertEquals(true, verified(checkIn))
        assertTrue(checkIn.flowState.value.toString(), checkIn.flowState.value?.result is SuccessState<*>)
    }

    @Test
    fun theDepositGoesOnOnceTheCheckItStartedIsApproved() {
        val activity = signedIn("marko", "marko1234")
        StartLauncher.run(30_000) { activity.findViewById<View>(R.id.button_balance).isShown }
        GetIDSDK.finishNextFlow("gid-app-3")
        activity.findViewById<View>(R.id.button_balance).findViewById<View>(2131362175).performClick()
        StartLauncher.run(30_000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val sdk = StartLauncher.track { Robolectric.buildActivity(GetIdActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup() }
        StartLauncher.run(30_000) { "Thank you" in texts(sdk.window.decorView) }
        find<Button>(sdk.window.decorView) { it.text == "Continue" }!!.performClick()
        StartLauncher.run(2_000) { false }
        post("stub/clock?advanceMinutes=5")
        val checkIn = deposit(activity)!!.walletViewModel
        StartLauncher.run(30_000) { checkIn.flowState.value?.result is SuccessState<*> && verified(checkIn) == true }
        StartLauncher.run(2_000) { false }
        assertEquals(true, verified(checkIn))
        // The deposit stays open and offers the server's methods.
        val rows = deposit(activity)!!._binding!!.paymentRowContainer
        assertTrue((0 until rows.childCount).map { rows.getChildAt(it) }.any { it is Button && it.text == "Payment card" })
    }

    private fun deposit(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<DepositDialogFragment>().firstOrNull()

    @Test
    fun aCancelledVerificationChangesNothing() {
        val activity = signedIn("marko", "marko1234")
        val checkIn = startCheck(activity)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(CheckInCanceledEvent, (checkIn.checkInError.value?.result as SuccessState<*>).data)
        assertNull(checkIn.flowState.value)
        assertEquals(false, verified(checkIn))
        // Cancelled from the deposit, the check says so.
        activity.findViewById<View>(R.id.button_balance).findViewById<View>(2131362175).performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<CustomToastDialog>(activity) != null }
        assertEquals("The identity check was cancelled", StartLauncher.shown<CustomToastDialog>(activity).title)
    }

    @Test
    fun aVerifiedPlayerIsNotChecked() {
        val activity = signedIn("demo", "demo1234")
        GetIDSDK.finishNextFlow("gid-app-2")
        val checkIn = startCheck(activity)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(checkIn.checkInError.value)
        GetIDSDK.finishNextFlow(null)
    }

    // The player signed in by the app's sign-in, then the app started again, as StartTest does.
    private fun signedIn(username: String, password: String): HomeActivity {
        val first = StartLauncher.start(server)
        val session = ViewModelProvider(first)[AppSessionViewModel::class.java]
        val result = runBlocking(Dispatchers.IO) { session.userRepository.signIn(SignInValue(username, password)) }
        assertTrue(result.toString(), result is SuccessState<*>)
        return StartLauncher.start(server)
    }

    // The check the deposit and withdrawal dialogs start (CheckInViewModel.startCheckInFlow), here
    // from the home screen's check-in view model: their own event handlers (PaymentActionHandler,
    // WithdrawCallback) are not in the build yet.
    private fun startCheck(activity: HomeActivity): CheckInViewModel {
        val checkIn = ViewModelProvider(activity)[CheckInViewModel::class.java]
        // The check starts from the stored account, which the sign-in stores after the balance shows.
        StartLauncher.run(30_000) { verified(checkIn) != null }
        checkIn.checkInError.observe(activity) { resource ->
            val event = (resource.result as? SuccessState<*>)?.data
            if (event is CheckInGetIdEventSuccess) checkIn.startCheckIn(event.appId)
        }
        checkIn.startCheckInFlow("deposit")
        StartLauncher.run(2_000) { false }
        return checkIn
    }

    // The stored account's verified flag.
    private fun verified(checkIn: CheckInViewModel): Boolean? {
        val useCases = checkIn.checkInRepository.first as CheckInUseCases
        return runBlocking(Dispatchers.IO) { useCases.accountRepository.getStoredAccount()?.verified }
    }

    private fun post(path: String) {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }


    private inline fun <reified T : View> find(view: View, noinline test: (T) -> Boolean): T? = find(view, T::class.java, test)

    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && test(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, test)?.let { return it }
        return null
    }
}
