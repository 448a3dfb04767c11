/*
 * Runs PublishValueCoroutine on Dispatchers.Main so the list reaches the owner's valueState on the
 * main thread, then resumes the caller on its original dispatcher.
 */
package app.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchSetValueCoroutine(
    private val owner: CasinoViewModel,
    private val value: SnapshotStateList<*>,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            PublishValueCoroutine(
                owner = owner,
                value = value,
            ).invoke()
        }
    }
}
