/*
 * Streams the casino sections of one page from Room. It first emits a SuccessState with no data,
 * then the page's rows in displayOrder. The rows are read again each time the casino_sections
 * table changes. The class wraps this same flow as a suspend block that emits into a given
 * collector.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import app.collectors.CollectAction
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.data.flow.BannerInsertAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun casinoSectionsFlow(
    casinoRepository: CasinoRepository,
    pageId: Int
): Flow<Any?> = flow {
    emit(SuccessState(null, 1, true))
    val casinoSectionDao = casinoRepository.casinoSectionsDao
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM casino_sections where pageId = ? order by displayOrder",
        1
    )
    // This binds the single placeholder at index 1, so a pageId of 7 matches only rows whose
    // pageId is 7.
    query.bindLong(1, pageId.toLong())
    val tables = arrayOf("casino_sections")
    val sections = CoroutinesRoom.createFlow(
        casinoSectionDao.database,
        false,
        tables,
        BannerInsertAction(24, casinoSectionDao, query)
    )
    val mapped = flow<Any?> {
        sections.collect(CollectAction(this, 17))
    }
    // Only failures from the query flow and its mapping reach the catch handler; the first emit
    // above sits outside it.
    emitAll(mapped.catch(LimitConfigurationMapper(this, null, 11)))
}

/** The sections of the casino page [pageId], as the block the casino sections' live data runs. */
class CasinoSectionsFlow(
    private val casinoRepository: CasinoRepository,
    private val pageId: Int
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(casinoSectionsFlow(casinoRepository, pageId))
    }
}
