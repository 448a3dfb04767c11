/*
 * Hands a provider id and its provider id list, wrapped together in one
 * AddSelectedProvidersIdsValue, to the session view model's casino data handler.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddSelectedProvidersIdsValue
import kotlinx.coroutines.CoroutineScope

class AddSelectedProvidersCoroutine(
    private val viewModel: SessionCacheViewModel,
    private val providerId: Int,
    private val providerIds: List<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.casinoDataHandler.addSelectedProvidersIds(AddSelectedProvidersIdsValue(providerId, providerIds))
    }
}
