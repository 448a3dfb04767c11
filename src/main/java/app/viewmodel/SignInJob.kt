/*
 * Signs in through fingerprintRepository with the given SignInValue and posts the returned state
 * to resultLiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.SignInValue

suspend fun signIn(viewModel: FingerprintViewModel, value: SignInValue) {
    val result = viewModel.resultLiveData
    val response = viewModel.fingerprintRepository.signIn(value)
    response.postResult(result)
}
