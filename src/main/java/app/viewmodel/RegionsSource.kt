package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import app.casino.repository.ConfigurationRepository
import config.ConfigFetcher
import androidx.lifecycle.asLiveData
import datasource.SubAccountCollector
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import be.evvaria.meridianbet.core.wrapper.LoadingResource as Resource

/**
 * Reads the navigation records from the account navigation DAO and emits
 * them into the LiveData scope.
 */
class RegionsSource(private val owner: LeftMenuViewModel) {

    suspend fun load(scope: LiveDataScope<Resource>) {
        val navigationDao = owner.eventsUseCase.configurationRepository.accountNavigationDao
        // flowOn runs the DAO read on IO; the mapping and LiveData conversion stay on the
        // collector's context.
        val flow = BlockFlow(SubAccountCollector(navigationDao, null))
            .flowOn(Dispatchers.IO)
        scope.emitSource(FlowMapper(flow, 11).asLiveData() as LiveData<Resource>)
    }
}

/** The configuration fetcher of the side menu whose repository holds the account navigation DAO. */
val LeftMenuViewModel.eventsUseCase: ConfigFetcher
    get() = configurationFetcher

/** The account navigation items' DAO of the stored configuration. */
val ConfigurationRepository.accountNavigationDao
    get() = configurationLocalDataSource.accountNavigationDao
