/*
 * Maps the games DAO's home casino games to UI models and makes that LiveData the source of this
 * LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

suspend fun LiveDataScope<Any>.flowLiveDataEmitJob(
    viewModel: FooterViewModel,
    value: Unit
) {
    val source1 = viewModel.promoRepository.gamesRepository.gamesDao
    // flowOn moves only the upstream query to IO. The map after it runs in the LiveData's own
    // context.
    homeCasinoGamesCollector(source1).flowOn(Dispatchers.IO).map { domainList ->
        domainList.map { it.toUIModel() }
    }.asLiveData<Any>().apply {
        emitSource(this)
    }
}
