/*
 * Runs loadCasinoData with the given list on Dispatchers.Main and returns its result once it
 * finishes.
 */
package app.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CasinoViewModel.loadDataSuspend(
    pair: SnapshotStateList<*>,
) = withContext(Dispatchers.Main) {
    loadCasinoData(pair)
}
