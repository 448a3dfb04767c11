/*
 * Turns the events data source's next-event query into LiveData and attaches it as the source of
 * the calling LiveData builder.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue

internal class NextEventLiveDataCoroutine(
  private val repository: ApiRepository,
  private val params: GetNextEventValue
) {

  suspend operator fun invoke(scope: LiveDataScope<Any?>) {
    val dataSource = repository.eventsRepository.repository.dataSource
    val flow = dataSource.getNextEvent(params)
    // The second argument selects which mapping is applied to the flow.
    val resource = MappedFlow(flow, 25).asLiveData()
    // emitSource drops any source that this scope added earlier, so only the latest flow feeds the
    // result.
    scope.emitSource(resource)
  }
}
