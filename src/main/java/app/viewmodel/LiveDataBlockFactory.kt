package app.viewmodel

import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetKenoOtherGamesValue
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import be.evvaria.meridianbet.core.usecase.model.GetSelectionsByEventIdValue

/**
 * The index picks which liveData block invoke builds, and p1 must have the type that block
 * expects.
 */
class LiveDataBlockFactory(private val repository: ApiRepository, private val index: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        // A p1 of the wrong type throws ClassCastException, and any index outside 0..8 builds the
        // selections loader.
        return when (index) {
            0 -> liveData(block = KenoOtherGamesLiveData(repository, p1 as GetKenoOtherGamesValue))
            1 -> liveData(block = EventSourceLoader(repository, p1 as Long))
            2 -> liveData(block = FetchRepositoryLiveData(repository, p1 as Unit))
            3 -> liveData(block = NextEventSource(repository, p1 as Long))
            4 -> liveData(block = NextEventLiveDataContinuation(repository, p1 as Long))
            5 -> liveData(block = ListLiveDataSource(repository, p1 as List<*>))
            // Index 6 ignores p1.
            6 -> liveData(block = LiveDataFlowCoroutine(repository))
            7 -> liveData(block = NextEventLiveDataCoroutine(repository, p1 as GetNextEventValue))
            8 -> liveData(block = NextEventLiveDataLambda(repository, p1 as Long))

            else -> liveData(
                block = GetSelectionsLiveDataTask(
                    repository,
                    p1 as GetSelectionsByEventIdValue
                )
            )
        }
    }
}
