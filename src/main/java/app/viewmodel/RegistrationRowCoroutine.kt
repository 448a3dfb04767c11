package app.viewmodel

import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow

/**
 * The check of a changed registration field ([fieldName], now [value]): the form's rules, with the
 * server's check that this field's value is free (RegistrationRetryBlock, after a short pause, so
 * that the next keystroke cancels it). Its result goes to registrationState.
 */
internal suspend fun registrationRowCoroutine(
    fieldName: String,
    value: String,
    rows: ArrayList<RegistrationFilledRow>,
    viewModel: RegistrationViewModel
) {
    RegistrationRetryBlock(viewModel, fieldName, rows, value).invoke()
}

/**
 * The same check for the e-mail field (RegistrationRequestBlock), the e-mail marked as an error
 * until it returns; its result goes to registrationState, which shows the form's errors.
 */
internal suspend fun emailFieldCoroutine(
    fieldName: String,
    value: String,
    rows: ArrayList<RegistrationFilledRow>,
    viewModel: RegistrationViewModel
) {
    RegistrationRequestBlock(viewModel, fieldName, rows, value).invoke()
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
