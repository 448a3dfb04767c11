package app.viewmodel

internal class PublishValueCoroutine(
    private val owner: CasinoViewModel,
    private val value: Y.q_2,
) {
    /**
     * Assigns valueState in place; LaunchSetValueCoroutine runs this on the main dispatcher.
     */
    suspend operator fun invoke() {
        owner.valueState.value = value
    }
}
