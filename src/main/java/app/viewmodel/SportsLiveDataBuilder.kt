/*
 * Feeds the league store's leaguesFlow through FlowToLiveDataAdapter with index 7, turns the
 * result into LiveData, and makes it the emitter's source, so the emitted values follow the flow.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

internal class SportsLiveDataBuilder(private val repository: StandardViewModel) {

    suspend operator fun invoke(emitter: LiveDataScope<Any?>) {
        val repository = repository.leagueStore.leagueRepository
        val list = repository.source.leaguesFlow()

        val transformed = FlowToLiveDataAdapter(list, 7)

        val asLiveData = transformed.asLiveData()

        emitter.emitSource(asLiveData)
    }
}
