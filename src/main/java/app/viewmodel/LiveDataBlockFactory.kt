/*
 * A function object that, for its fixed index, builds a liveData block over the repository and
 * casts the single argument to the type that index's loader takes.
 */
package app.viewmodel

import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetKenoOtherGamesValue
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import be.evvaria.meridianbet.core.usecase.model.GetSelectionsByEventIdValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource

class LiveDataBlockFactory(private val repository: ApiRepository, private val index: Int) :
    (Any?) -> Any? {
    /**
     * The casts for indexes 1, 8 and the default are evaluated here, so a wrong argument type
     * throws at invoke. The casts for indexes 0, 2, 3, 4, 5 and 7 run only when the LiveData first
     * becomes active, and index 6 ignores p1.
     */
    override fun invoke(p1: Any?): Any {
        // Indexes 0 to 8 each pick their own loader, and any other index, negative ones included,
        // falls through to the selections loader.
        return when (index) {
            0 -> liveData { KenoOtherGamesLiveData(repository, p1 as GetKenoOtherGamesValue)(this) }
            1 -> liveData(block = EventSourceLoader(repository, p1 as Long))
            2 -> liveData { FetchRepositoryLiveData(repository, p1 as Unit)(this) }
            3 -> liveData<LoadingResource> { NextEventSource(repository, p1 as Long).load(this) }
            4 -> liveData { nextEventLiveDataContinuation(this, repository, p1 as Long) }
            5 -> liveData { ListLiveDataSource(this, repository, p1 as List<*>).load() }
            6 -> liveData(block = LiveDataFlowCoroutine(repository))
            7 -> liveData { NextEventLiveDataCoroutine(repository, p1 as GetNextEventValue)(this) }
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
