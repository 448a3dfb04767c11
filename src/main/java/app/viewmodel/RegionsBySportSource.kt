package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetRegionsBySportValue
import app.data.flow.RegionsBySportLoader
import app.flow.FlowBlock as BlockFlow
import be.evvaria.meridianbet.core.wrapper.LoadingResource as Resource

/**
 * Loads the regions of the sport described by [params] and emits them
 * into the given LiveData scope.
 */
class RegionsBySportSource(
    private val owner: EventsViewModel,
    private val params: GetRegionsBySportValue?
) {
    suspend fun load(scope: LiveDataScope<Resource>) {
        // params must be set before load runs; a null value throws NullPointerException here,
        // before any flow is built.
        val value = params!!
        val regionSource = owner.casinoRepository.regionRepository.regionLocalDataSource
        val regionsFlow = BlockFlow<Any?> { RegionsBySportLoader(regionSource, value)(this) }
        // emitSource drops any source this scope emitted earlier, so only this regions flow feeds
        // it.
        // The mapper wraps each result in a LoadingResource, so its values are Resources.
        @Suppress("UNCHECKED_CAST")
        scope.emitSource(FlowMapper(regionsFlow, 28).asLiveData() as LiveData<Resource>)
    }
}
