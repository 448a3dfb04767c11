/*
 * LiveData builder block that loads standard events for one league value from the event DAO
 * reached through the markets repository, runs the query on IO, maps it with FlowIndexMapper using
 * 20, and emits the result as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendBlockFlow
import app.data.local.StandardEventsByLeagueQuery
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByLeagueValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class StandardEventByLeagueCoroutine(
    val liveSportsViewModel: LiveSportsViewModel,
    val value: GetStandardEventByLeagueValue?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val marketsRepository = liveSportsViewModel.marketsRepository
        // Throws NullPointerException if value is null, so the event DAO is never reached without
        // a league value.
        val leagueValue = value!!
        val eventDao = marketsRepository
            .eventRepository
            .eventDao
        // The league value goes to the query unchanged; only the query runs on IO, while the
        // mapping step after flowOn does not.
        val flow = SuspendBlockFlow(StandardEventsByLeagueQuery(eventDao, leagueValue)).flowOn(Dispatchers.IO)
        scope.emitSource(W_2(flow, 20).asLiveData())
    }

}
