package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow as Registration
import app.state.Failure
import app.util.Clock
import java.util.ArrayList

/**
 * Checks the registration request first and, unless the check fails, posts the registration.
 * Usage: invoke() builds the requests from the form fields set on the view model.
 * Returns: Unit after the check failure or the registration result is posted.
 */
class PostRegistrationTask(private val viewModel: RegistrationViewModel, private val registrations: ArrayList<Registration>) {
    suspend operator fun invoke() {
        var request = PostRegistrationRequest(list = registrations, externalAccountInfo = viewModel.externalAccountInfo)
        // The check is of the form's unique fields. register() runs only when the check does not
        // return Failure.
        when (val result = viewModel.registrationCheckUseCase.postRegistration(request)) {
            is Failure -> {
                // A failed check posts to registrationCheckLiveData only; registrationLiveData
                // receives nothing.
                Clock.postResult(result, viewModel.registrationCheckLiveData)
            }

            else -> {
                // This request leaves out unique but adds the suggested and last usernames.
                request = PostRegistrationRequest(list = registrations, externalAccountInfo = viewModel.externalAccountInfo, suggestedUsername = viewModel.suggestedUsername, lastUsername = viewModel.lastUsername)
                Clock.postResult(viewModel.registrationUseCase.postRegistration(request), viewModel.registrationLiveData)
            }
        }
    }
}
