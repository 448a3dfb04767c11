package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightBySportValue
import kotlinx.coroutines.CoroutineScope

class StandardOutrightBySportLambda constructor(private val repository : ContentViewModel, private val sportId : Long): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Looks up standard outrights for sportId; the stored outrights go to errorState, which the
        // sport page's antepost tab reads.
        val it =  repository.trackerUseCase.getStandardOutrightsBySport(GetStandardOutrightBySportValue(sportId))
        val ld = repository.errorState
         service(it, ld)
    }
}
