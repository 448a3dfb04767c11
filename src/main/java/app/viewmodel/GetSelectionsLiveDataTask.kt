/*
 * Builds LiveData from the repository's games flow for the given value, wrapped in MappedFlow, and
 * makes the LiveData scope emit from that source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetSelectionsByEventIdValue

internal suspend fun getSelectionsLiveDataTask(
    scope: LiveDataScope<Any?>,
    repository: ApiRepository,
    data: GetSelectionsByEventIdValue?
) {
    val source = MappedFlow(
        repository
            .gameSyncWriter.gamesByTemplateIdsFlow(data!!),
        24
    ).asLiveData()
    scope.emitSource(source)
}
