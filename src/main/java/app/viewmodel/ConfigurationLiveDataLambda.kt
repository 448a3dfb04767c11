/*
 * Suspend function object that loads from the repository's networkMonitor and passes the result,
 * together with refreshTrigger, to service.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class ConfigurationLiveDataLambda constructor(private val repository: AppSessionViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val _refreshTrigger = repository.refreshTrigger
        val it = repository.networkMonitor.load()
        service(it, _refreshTrigger)
    }
}
