/*
 * Sends an already built card deletion request to the remote data source and posts its result,
 * through Clock.postResult, to the owner's monriState.
 */
package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.api.dto.request.DeleteMonriCardRequest
import kotlinx.coroutines.CoroutineScope

internal class DeleteMonriCardBlock(
    private val owner: PaymentViewModel,
    private val request: DeleteMonriCardRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result =
            owner.monriCardRepository.paymentRepository.remoteDataSource.deleteMonriCard(
                request,
            )
        Clock.postResult(result, owner.monriState)
    }
}
