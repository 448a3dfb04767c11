/*
 * Signs in after an optional delay, through either the check-in sign-in or the plain one, and
 * posts the result to the matching LiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import java.util.Date
import kotlinx.coroutines.delay
import state.FastRegisterState

class SignInStatusLoader(
    private val delayMillis: Long?,
    private val forceRefresh: Boolean,
    private val viewModel: AppSessionViewModel,
    private val signInValue: SignInValue
) {

    suspend fun load() {
        delayMillis?.let { delay(it) }
        val signInValue = signInValue

        // Check-in needs the check-in step among the fast register checks, a recheck period, a
        // next recheck time less than that period ahead of now, and no forceRefresh.
        val showFaceRecognitionScreen =
            FastRegisterState.checks.contains(FastRegisterCheckUI.CheckInRegisterUI) &&
            (e_2.h?.checkInConfig?.faceRecognitionRecheckPeriod?.let { recheckPeriodInHours ->
                val recheckPeriodInMillis = recheckPeriodInHours * 60 * 60 * 1000
                // A missing stored time counts as 0, which passes for any positive period.
                val nextRecheckTime = f1_2.g ?: 0L
                nextRecheckTime - Date().time < recheckPeriodInMillis
            }) == true && !forceRefresh

        if (showFaceRecognitionScreen) {
            postResult(viewModel.accountRepository.signInWithCheckIn(signInValue), viewModel.checkInResult)
        } else {
            postResult(viewModel.userRepository.signIn(signInValue), viewModel.signInResult)
        }
    }
}
