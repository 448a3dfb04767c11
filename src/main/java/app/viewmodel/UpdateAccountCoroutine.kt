/*
 * Sends the given field map, which may be null, to the profile use case as an account update and
 * posts the result to the owner's sharing result.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue

class UpdateAccountCoroutine(
    private val owner: AppSessionViewModel,
    private val fields: HashMap<String, String>?,
) {
    suspend operator fun invoke() {
        val result = owner.profileUseCase.updateMyAccount(
            UpdateMyAccountValue(fields = fields)
        )
        postResult(result, owner.sharingResult)
    }
}
