/*
 * Suspends until the session view model's messageUseCase finishes collectMessages.
 */
package app.viewmodel

class CollectCoroutine (private val owner: AppSessionViewModel) {

    suspend operator fun invoke() {

        owner.messageUseCase.collectMessages()
    }
}
