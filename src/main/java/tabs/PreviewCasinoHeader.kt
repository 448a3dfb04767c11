package tabs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import screen.SectionTypeEvent

/**
 * The casino's pages as tabs, the selected one ([selectedPageId]) bold; a tapped tab goes to
 * [onSelect] with its page id, and its section type to [event]. Then the button that opens the
 * providers dialog.
 */
@Composable
fun PreviewCasinoHeader(
    selectedPageId: Int,
    pages: List<CasinoPageUI>,
    modifier: Modifier?,
    event: (Any) -> Unit,
    onSelect: (Int) -> Unit,
    openProviderDialog: () -> Unit,
    searchAction: (() -> Unit)?,
) {
    Row(Modifier.fillMaxWidth()) {
        pages.forEach { page ->
            TextButton({
                onSelect(page.casinoPageId)
                event(SectionTypeEvent(page.internalUrl))
            }) { Text(page.title, fontWeight = if (page.casinoPageId == selectedPageId) FontWeight.Bold else FontWeight.Normal) }
        }
    }
    TextButton(openProviderDialog) { Text(stringResource(R.string.casino_providers)) }
}
