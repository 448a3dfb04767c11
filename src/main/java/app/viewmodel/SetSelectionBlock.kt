/*
 * Stores the given selection as the owner's launchResult value, replacing any earlier one.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

private class SetSelectionBlock(
    private val owner: CasinoViewModel,
    private val selection: Any,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.launchResult.value = selection
    }
}
