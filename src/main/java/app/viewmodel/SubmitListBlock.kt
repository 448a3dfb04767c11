/*
 * Validates the submitted items with the owner's limit checker and posts the result to limitsState
 * through Clock.postResult.
 */
package app.viewmodel

import app.util.Clock
import kotlinx.coroutines.CoroutineScope

internal class SubmitListBlock(
    private val owner: LimitAvailabilityViewModel,
    private val items: List<Any>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = owner.limitChecker.validateLimits(items)
        Clock.postResult(result, owner.limitsState)
    }
}
