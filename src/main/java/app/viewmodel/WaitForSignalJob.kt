/*
 * Runs the owner's verify use case once and suspends until it returns.
 */
package app.viewmodel

class WaitForSignalJob(
    private val owner: AppSessionViewModel,
) {
    suspend fun run() {
        owner.verifyUseCase.verify()
    }
}
