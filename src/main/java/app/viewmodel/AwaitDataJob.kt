/*
 * Suspends while the owner repository's data source performs one fetch.
 */
package app.viewmodel

class AwaitDataJob(
    private val owner: ApiRepository,
) {
    suspend fun run() {
        owner.dataSource.fetch()
    }
}
