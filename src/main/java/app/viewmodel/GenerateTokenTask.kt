/*
 * Wraps the given map and result code in a token request and posts the repository's result to
 * transactionState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GenerateSingleUseTokenValue

import java.util.HashMap

internal suspend fun generateTokenTask(
    vm: PaymentViewModel, jsonObject: HashMap<*, *>, result_code: Int) {
    postResult(vm.userRepository.generateSingleUseToken(GenerateSingleUseTokenValue(jsonObject, result_code)), vm.transactionState)
}
