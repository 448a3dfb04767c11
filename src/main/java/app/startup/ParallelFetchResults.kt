/*
 * Starts six owner-backed jobs concurrently in the caller's scope, then awaits each in start order
 * and returns a single result.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class ParallelFetchResults(private val owner: StartupInitializer) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // Each async starts at once in the given scope, so all six are running before the first
        // await, and a job that throws rethrows at its await.
        val bets = scope.async { SyncBetsAction(owner)() }
        val reports = scope.async { ReportListener(owner)() }
        val promotions = scope.async { SyncPromotionsAction(owner)() }
        val http = scope.async { HttpClient(owner)() }
        val accounts = scope.async { SyncAccountsAction(owner)() }
        val wallets = scope.async { SyncWalletsAction(owner)() }
        // All jobs run in parallel; the first error in start order is returned, otherwise success.
        return listOf(
            bets.await(),
            reports.await(),
            promotions.await(),
            http.await(),
            accounts.await(),
            wallets.await(),
        ).firstOrNull { it is ErrorResult } ?: SuccessState(Unit)
    }
}
