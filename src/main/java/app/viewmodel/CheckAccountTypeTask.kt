/*
 * Loads the auth scope, hands it to postResult with accountResult and, only when that load is a
 * SuccessState, posts a scope-derived flag to bonusResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

internal suspend fun checkAccountTypeTask(
    vm: AppSessionViewModel
) {
    val currentScope = vm.authRepository.loadAuthScope()
    postResult(currentScope, vm.accountResult)

    if (currentScope is SuccessState<*>) {
        // A null scope gives false, as does one without the case-sensitive substring ACCOUNT; for
        // example "SUB_ACCOUNT" gives true.
        val scope = currentScope.data as String?
        val isScopeAccount = scope != null && scope.contains("ACCOUNT")

        vm.bonusResult.postValue(
            LoadingResource(
                SuccessState(
                    isScopeAccount
                )
            )
        )
    }
}
