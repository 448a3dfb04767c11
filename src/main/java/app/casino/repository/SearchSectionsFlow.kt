/*
 * Lets a flow builder emit the casino search sections. It first emits a loading SuccessState, then
 * observes the casino_sections rows flagged as search content through a Room flow. That flow is
 * wrapped by SectionsFlowLambda and FlowBlock. Its errors go to a CollectorLambda bound to this
 * collector, and all its emissions are forwarded.
 */
package app.casino.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.data.flow.BannerInsertAction
import app.flow.FlowBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
suspend fun FlowCollector<Any>.collectSearchSections(casinoRepository: CasinoRepository) {
    emit(SuccessState(isLoading = true))
    val sectionsDao = casinoRepository.casinoLocalDataSource.sectionsDao
    // Matches only rows whose flag is stored as 1; rows with 0 or NULL are left out.
    val query = RoomSQLiteQuery.acquire("SELECT *  from casino_sections where isCasinoSearchContent = 1", 0)
    // Observes the casino_sections table and re-queries on every change
    val sectionsFlow = CoroutinesRoom.createFlow(
        sectionsDao.database,
        false,
        arrayOf("casino_sections"),
        BannerInsertAction(23, sectionsDao, query)
    )
    // emitAll suspends this collector until the wrapped flow ends. catch handles only upstream
    // errors, not ones thrown while downstream collects.
    emitAll(
        FlowBlock(SectionsFlowLambda(sectionsFlow, null)).catch(CollectorLambda(this, null, 0))
    )
}
