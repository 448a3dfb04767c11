/*
 * Streams all casino promotion progress report rows as request states: Loading first, then one
 * mapped value per query run. A Room flow re-runs the query when its table changes,
 * CasinoPromotionFlowCollector relays each list, and a mapper built around the same collector
 * turns it into the value passed on.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.BannerInsertAction
import app.data.flow.RequestStateMapper as LimitConfigurationMapper
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class CasinoPromotionLoader(
	private val repository: CasinoRepository,
) {
	
	suspend operator fun invoke(collector: FlowCollector<RequestState<List<CasinoPromotionProgressReport?>>>) {
		collector.emit(RequestState.Loading)
		
		val promotionProgressReportDao = repository.promotionProgressReportDao
		// The zero is the count of bind arguments, and this query has none.
		val statement = RoomSQLiteQuery.acquire("SELECT * FROM casino_promotion_progress_report", 0)
		
		val _tableNames = arrayOf("casino_promotion_progress_report")
		val flow = CoroutinesRoom.createFlow(
			promotionProgressReportDao.database,
			false,
			_tableNames,
			BannerInsertAction(17, promotionProgressReportDao, statement) as Callable<List<CasinoPromotionProgressReport?>>
		)
		
		collector.emitAll(
			flow = flow<List<CasinoPromotionProgressReport?>> { CasinoPromotionFlowCollector(flow = flow)(this) }
				.map(LimitConfigurationMapper<Any?, RequestState.Success<List<CasinoPromotionProgressReport>>>(collector = collector, 9))
		)
	}
}
