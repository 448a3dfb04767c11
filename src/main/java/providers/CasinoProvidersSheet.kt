/*
 * Lists the providers from the view model's cache state in a bottom sheet, each row with a check
 * box bound to whether its id is in the shared snapshot list. A tap on the row or on its box
 * toggles that id, and the caller sees the change through the same list. Confirm only calls
 * closeDialog; the list is already up to date by then.
 */
package providers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodel.SessionCacheViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI

/**
 * The casino's game providers with a check box each: [selectedProviders] holds the ids of the
 * checked ones and a tap toggles a provider. Confirm closes the sheet through [closeDialog].
 * The providers are those [casinoProvidersViewModel] holds for the page [selectedIndex].
 */
@Composable
fun CasinoProvidersSheet(
    modifier: Modifier,
    casinoProvidersViewModel: SessionCacheViewModel,
    selectedProviders: SnapshotStateList<Int>,
    closeDialog: () -> Unit,
    selectedIndex: Int,
    sheetState: ModalBottomSheetState,
    pagingItemsProvider: State<*>,
) {
    // Only the CasinoProviderUI entries of the cache are listed; any other entries are dropped.
    val providers = casinoProvidersViewModel.cacheState.value.filterIsInstance<CasinoProviderUI>()
    Surface(modifier.fillMaxWidth()) {
        Column {
            // With fill = false the list takes only the height it needs, up to the space left, so
            // a long list scrolls and the Confirm button stays visible below it.
            LazyColumn(Modifier.weight(1f, false)) {
                // Rows are keyed by providerId so each row keeps its state with its provider when
                // the list changes; LazyColumn requires these keys to be unique.
                items(providers, key = { it.providerId }) { provider ->
                    val checked = provider.providerId in selectedProviders
                    Row(
                        Modifier.fillMaxWidth().clickable { toggle(selectedProviders, provider.providerId) }
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The box ignores the value it is given and toggles, so the row and the
                        // box behave the same.
                        Checkbox(checked, { toggle(selectedProviders, provider.providerId) })
                        Text(provider.name)
                    }
                }
            }
            TextButton(closeDialog, Modifier.align(Alignment.End).padding(8.dp)) {
                Text(stringResource(R.string.label_confirm))
            }
        }
    }
}

/**
 * The id is added only when remove finds nothing to take out. For example, [3, 7] toggled with 7
 * becomes [3], and toggled with 5 becomes [3, 5].
 */
private fun toggle(selectedProviders: SnapshotStateList<Int>, providerId: Int) {
    if (!selectedProviders.remove(providerId)) selectedProviders.add(providerId)
}
