package viewmodel

import app.viewmodel.EventsViewModel
import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightByRegionValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the outright (ante-post) leagues of region [regionId] for the sport page's ante-post tab;
 * the result goes to [viewModel]'s load state. [continuation] is unused.
 */
class GetOutrightsCoroutine(
    private val viewModel: EventsViewModel,
    private val regionId: Long,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.settingsRepository.getStandardOutrightsByRegion(GetStandardOutrightByRegionValue(regionId))
        viewModel.loadState.postValue(LoadingResource(result))
    }
}
