package app.viewmodel


/**
 * Loads the result from [AppSessionViewModel.resetUseCase] and posts it
 * into [AppSessionViewModel.refreshTrigger].
 */
class ResultLoader(private val owner: AppSessionViewModel) {

    suspend fun load() {
        val refreshTrigger = owner.refreshTrigger
        // The post happens once per call, whether the fetch succeeded or failed.
        postResource(owner.resetUseCase.fetchResult(), refreshTrigger)
    }
}
