/*
 * Calls refreshBalance on the owner's registrationUseCase when invoked.
 */
package app.startup

class RefreshBalanceJob(private val owner: StartupViewModel) {
    suspend operator fun invoke() = owner.registrationUseCase.refreshBalance()
}
