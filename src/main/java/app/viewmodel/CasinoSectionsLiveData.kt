/*
 * Builds the casino sections flow for the value's page id from the navigation repository. It then
 * runs its upstream on IO, passes it through FlowIndexMapper with index 17 and attaches the
 * resulting LiveData as this scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.CasinoSectionsFlow
import app.flow.FlowBlock as BlockFlow
import be.evvaria.meridianbet.core.usecase.model.GetCasinoSectionsByPageValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun LiveDataScope<Any?>.CasinoSectionsLiveData(
    viewModel: CasinoSectionsViewModel,
    value: GetCasinoSectionsByPageValue
) {
    BlockFlow(app.data.flow.CasinoSectionsFlow(viewModel.userRepository.navigationRepository, value.pageId))
        .flowOn(Dispatchers.IO)
        .let { app.viewmodel.FlowIndexMapper(it, 17) }
        .asLiveData()
        .let { emitSource(it) }
}
