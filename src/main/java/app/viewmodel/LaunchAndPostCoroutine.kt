/*
 * Loads an item by id in a child coroutine started with async on the given scope, waits for it,
 * and posts only a successful state to pinResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LaunchAndPostCoroutine(
    private val viewModel: AppSessionViewModel,
    private val id: Long
) {
    suspend fun run(scope: CoroutineScope) {
        // Being a child of scope, the load is cancelled when that scope is.
        val deferred = scope.async(block = LoadByIdCoroutine(viewModel, id, null))
        val stateFlow = deferred.await()
        // Only successful results are posted
        if (stateFlow is SuccessState) {
            postResult(stateFlow, viewModel.pinResult)
        }
    }
}
