package app.data.flow

import app.data.flow.FlowFailureHandler as CollectorEndAction
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.usecase.model.GetRegionsBySportValue
import app.data.flow.RegionQueryCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.SuccessState

class RegionsBySportLoader(
    private val repository: RegionRepository,
    private val params: GetRegionsBySportValue,
) {

    // Emits a loading state first, then forwards the sport's regions.
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
    ) {
        collector.emit(
            SuccessState(
                isLoading = true,
            ),
        )
        val regionDao = repository.regionDao
        val sportId = params.sportId
        // There is one placeholder, so the argument count is 1 and must match the values bound
        // below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM region WHERE sportId = ? ORDER BY orderNumber", 1)
        // Bind indexes are 1-based, so sportId fills the single ?.
        query.bindLong(1, sportId)
        // Any write to region re-runs the query, so the loading state is followed by a fresh list
        // on each change.
        val regionsUseCase = CoroutinesRoom.createFlow(
            regionDao.database,
            false,
            arrayOf("region"),
            RegionQueryCallable(regionDao, query, 2),
        )
        collector.emitAll(
            flow<Any?> { RegionFlowForwarder(regionsUseCase)(this) }.catch(
                CollectorEndAction(collector, null, 23),
            ),
        )
    }
}
