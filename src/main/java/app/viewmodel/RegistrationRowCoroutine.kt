package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * The check of a changed registration field ([fieldName], now [value]): the form's rules, with the
 * server's check that this field's value is free. Its result goes to registrationState.
 */
internal suspend fun registrationRowCoroutine(
    fieldName: String,
    value: String,
    rows: ArrayList<RegistrationFilledRow>,
    viewModel: RegistrationViewModel
) {
    val request = PostRegistrationRequest(rows, checkUniqueId = fieldName, uniqueFiledValue = value)
    viewModel.registrationState.postValue(LoadingResource(viewModel.formValidator.validateRegistrationForm(request)))
}

/**
 * The same check for the e-mail field; its result goes to emailValidationState, and to
 * registrationState, which shows the form's errors.
 */
internal suspend fun emailFieldCoroutine(
    fieldName: String,
    value: String,
    rows: ArrayList<RegistrationFilledRow>,
    viewModel: RegistrationViewModel
) {
    val request = PostRegistrationRequest(rows, checkUniqueId = fieldName, uniqueFiledValue = value)
    val result = LoadingResource(viewModel.formValidator.validateRegistrationForm(request))
    viewModel.emailValidationState.postValue(result)
    viewModel.registrationState.postValue(result)
}

/**
 * A new registration session: the checks remembered from the last one are dropped, and the field
 * [value] names (its id) is checked again on its next change.
 */
internal suspend fun restartSessionCoroutine(viewModel: RegistrationViewModel, value: String) {
    state.ConnectedDeviceFactorNumberModel.uniqueErrorFieldIds.remove(value)
    state.ConnectedDeviceFactorNumberModel.checkedEmail = ""
    state.ConnectedDeviceFactorNumberModel.emailError = null
}
