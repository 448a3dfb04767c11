/*
 * Suspends until the sports list's accountInteractor has finished execute.
 */
package app.viewmodel

class RefreshCoroutine4 (private val owner: SportsListViewModel) {

    suspend operator fun invoke() {
        owner.accountInteractor.execute()
    }
}
