package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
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
        var request = PostRegistrationRequest(registrations = registrations, unique = true, externalAccountInfoModel = viewModel.externalAccountInfo)
        // The check request sets unique = true. register() runs only when the check does not
        // return Failure.
        when (val result = viewModel.registrationCheckUseCase.checkRegistration(request)) {
            is Failure -> {
                // A failed check posts to registrationCheckLiveData only; registrationLiveData
                // receives nothing.
                Clock.postResult(result, viewModel.registrationCheckLiveData)
            }

            else -> {
                // This request leaves out unique but adds the suggested and last usernames.
                request = PostRegistrationRequest(registrations = registrations, externalAccountInfoModel = viewModel.externalAccountInfo, suggestedUsername = viewModel.suggestedUsername, lastUsername = viewModel.lastUsername)
                Clock.postResult(viewModel.registrationUseCase.register(request), viewModel.registrationLiveData)
            }
        }
    }
}
