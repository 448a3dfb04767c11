package casino.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI

/**
 * Click action of the casino provider filter; CasinoScreenLambda builds it with [kind] 5: each
 * click toggles the id of [provider] in [selectedIds], removing it when present and adding it
 * otherwise.
 */
class CasinoClickAction(
    val kind: Int,
    val provider: CasinoProviderUI,
    val selectedIds: SnapshotStateList<Int>
) : () -> Unit {
    override fun invoke() {
        if (selectedIds.contains(provider.providerId)) {
            selectedIds.remove(provider.providerId)
        } else {
            selectedIds.add(provider.providerId)
        }
    }
}
