/*
 * Turns an untyped input into a LiveData for the live sports screen. The case index is fixed at
 * construction and picks which loader runs and which input type is expected. Each branch wraps its
 * loader in a `liveData` builder, so the loader runs only once the returned LiveData becomes
 * active.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetEventByIdValue
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByLeagueValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventValue

class EventLiveDataMapper(
    private val repository: LiveSportsViewModel,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts the input to its expected type, and a mismatch throws ClassCastException
     * when the block runs. For example, index 2 with a GetStandardEventByLeagueValue runs
     * StandardEventByLeagueCoroutine.
     */
    override fun invoke(input: Any?): LiveData<Any?> = when (caseIndex) {
        0 -> liveData { EventByIdLiveData(repository, input as GetEventByIdValue)(this) }
        1 -> liveData { GetStandardEventLiveData(repository, input as GetStandardEventValue)(this) }
        2 -> liveData { StandardEventByLeagueCoroutine(repository, input as GetStandardEventByLeagueValue)(this) }
        3 -> liveData { GetStandardEventByRegionCoroutine(repository, input as GetStandardEventByRegionValue)(this) }
        4 -> liveData<Any> { standardEventLiveDataBuilder(repository, input as GetStandardEventByRegionValue) } as LiveData<Any?>
        5 -> liveData { LiveEventsBySportFetch(repository, input as GetLiveEventsBySportValue)(this) }
        // Branches 4 and 6 build a LiveData<Any> and cast it to LiveData<Any?>. Any index outside
        // 0–6, negative ones included, falls to the Long-keyed branch.
        6 -> liveData<Any> { LiveDataSourceBlock(repository, input as Unit)(this) } as LiveData<Any?>
        else -> liveData { LiveDataSource(this, repository, input as Long).load() }
    }
}
