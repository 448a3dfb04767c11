/*
 * Sets the owner's valueState to the given list; LaunchSetValueCoroutine calls it on the main
 * dispatcher.
 */
package app.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class PublishValueCoroutine(
    private val owner: CasinoViewModel,
    private val value: SnapshotStateList<*>,
) {
    suspend operator fun invoke() {
        owner.valueState.value = value
    }
}
