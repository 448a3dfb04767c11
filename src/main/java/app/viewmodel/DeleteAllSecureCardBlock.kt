/*
 * Deletes all of a player's saved cards through the remote data source, sending the reference id
 * alongside the request body. The result goes through Clock.postResult to the owner's
 * voucherState.
 */
package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.api.dto.request.DeleteAllSecureCardRequest
import be.evvaria.meridianbet.core.usecase.model.DeleteAllSecureCardValue
import kotlinx.coroutines.CoroutineScope

internal class DeleteAllSecureCardBlock(
    private val owner: PaymentViewModel,
    private val value: DeleteAllSecureCardValue,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result =
            owner.monriRepository.paymentRepository.remoteDataSource.deleteAllSecureCards(
                referenceId = value.referenceId,
                request =
                    DeleteAllSecureCardRequest(
                        value.paymentProviderId,
                        value.paymentAccountId,
                        value.paymentMethodId,
                    ),
            )
        Clock.postResult(result, owner.voucherState)
    }
}
