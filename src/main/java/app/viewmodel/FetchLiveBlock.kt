/*
 * Exposes the navigation repository's default tabs as LiveData: the flow runs upstream on the IO
 * dispatcher and is handed to emitSource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * liveData block of [LeftMenuViewModel] that emits the default navigation tabs.
 */
class FetchLiveBlock(
    private val owner: LeftMenuViewModel
) {
    suspend fun LiveDataScope<Any?>.invoke() {
        val flow = owner.regionsUseCase.menuRepository.navigationRepository.getNavigationDefaultTabs()
            .flowOn(Dispatchers.IO)
            .map { it }
        // emitSource replaces any source this liveData scope added earlier with the converted
        // flow.
        emitSource(flow.asLiveData())
    }
}
