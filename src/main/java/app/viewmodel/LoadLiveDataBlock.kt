package app.viewmodel


/**
 * LoadLiveDataBlock runs the check and posts its result to the error state.
 */
class LoadLiveDataBlock(
    private val repository: LiveSportsViewModel
) {
    suspend operator fun invoke() {
        val target = repository.errorState
        // The check's result always goes to errorState, whatever it holds.
        repository.networkMonitor.check().post(target)
    }
}
