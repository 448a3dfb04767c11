package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchSetValueCoroutine(
    private val owner: CasinoViewModel,
    private val value: Y.q_2,
) {
    suspend operator fun invoke() {
        // Switches to Main so valueState is set on the main thread whatever dispatcher the caller
        // uses.
        withContext(Dispatchers.Main) {
            PublishValueCoroutine(
                owner = owner,
                value = value,
            ).invoke()
        }
    }
}
