/*
 * Suspends until the left menu's promoUseCase has loaded its configuration.
 */
package app.viewmodel

class FetchCoroutine (private val owner: LeftMenuViewModel) {

    suspend operator fun invoke() {

        owner.promoUseCase.loadConfiguration()
    }
}
