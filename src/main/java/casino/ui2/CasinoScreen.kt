/*
 * Composes the casino page screen. On first entry it either starts the live-dealer init job or
 * loads the page list. While the list is empty it shows a "no_data" message. Otherwise it lays out
 * a top bar, an optional banner, the page header tabs and the selected page's content in one
 * vertically scrolling column. The selected page id lives in CasinoSharedUIViewModel; a local copy
 * defaults to the first non-placeholder page and is written back when the header reports a new
 * choice, and each page id gets its own keyed CasinoPageViewModel.
 */
package casino.ui2

import actions.CasinoGameActions
import actions.CasinoHeaderActions
import actions.CasinoPageActions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import header.CasinoTopBar
import tabs.PreviewCasinoHeader
import ui.theme.AppTheme
import translation.Translator
import app.viewmodel.CasinoNavigationViewModel
import viewmodel.CasinoPageViewModel
import viewmodel.CasinoSharedUIViewModel

@Composable
fun CasinoScreen(
    activity: CasinoActivity,
    user: State<*>,
    event: (Any) -> Unit,
    gameActions: CasinoGameActions,
    pageActions: CasinoPageActions,
    casinoSharedUIViewModel: CasinoSharedUIViewModel,
    openProviderDialog: () -> Unit,
    headerActions: CasinoHeaderActions?,
    navigationViewModel: CasinoNavigationViewModel = viewModel(key = casinoSharedUIViewModel.viewModelKey)
) {
    // One scroll state is shared by the empty-state column, the content column and CasinoTopBar.
    val scrollState = rememberScrollState()
    val scrollPosition = casinoSharedUIViewModel.scrollPosition
    val pages: List<CasinoPageUI> = navigationViewModel.casinoPages.value
    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // The live dealer's page starts with LiveDealerInitJob, which opens the live dealer's pages;
        // the casino lobby, which shows this screen too, loads its own section's pages.
        if (navigationViewModel.getSectionType() == "LIVE-DEALER") return@LaunchedEffect (LiveDealerInitJob(navigationViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
        navigationViewModel.loadPages()
    }
    // Until pages arrive the screen shows only a translated no_data message, still inside a
    // scrollable column.
    if (pages.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .verticalScroll(scrollState)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(AppTheme.colors.background)
            ) {
                Text(
                    text = Translator.translate("no_data"),
                    color = AppTheme.colors.white
                )
            }
        }
        // Returning here means the scroll LaunchedEffect below does not run while the page list is empty.
        return
    }
    // On the live dealer's section this runs on every recomposition and sets selectedCategory.
    if (navigationViewModel.getSectionType() == "LIVE-DEALER") casinoSharedUIViewModel.selectedCategory.value = "LIVE-DEALER"
    // A local copy of the shared selection, where -1 is treated as no selection.
    var selectedIndex = casinoSharedUIViewModel.selectedIndex

    // Defaults to the first page's id unless that page is a placeholder, and writes it back so
    // later compositions start from it; with a placeholder first page the index stays -1.
    if (selectedIndex == -1 && !pages[0].isPagePlaceholderPage) {
        selectedIndex = pages[0].casinoPageId
        casinoSharedUIViewModel.setSelectedIndex(selectedIndex)
    }

    // The key lambda is remembered per scroll position, so this re-runs when it changes
    LaunchedEffect({ scrollPosition }) {
        // Each restart of this effect returns the content column to the top.
        scrollState.scrollTo(0)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        CasinoTopBar(false, activity, event, user, pages, selectedIndex, scrollState, headerActions)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .verticalScroll(scrollState)
        ) {
            // If no page has the selected id, page is null, indexOf returns -1 and no banner is
            // drawn.
            val page = pages.find { it.casinoPageId == selectedIndex }
            // The banner appears only when the selected page is the first in the list.
            if (pages.indexOf(page) == 0) {
                CasinoBanner(
                    activity,
                    Modifier
                        .height(dimensionResource(R.dimen.header_height))
                        .fillMaxWidth(),
                    "mobile_live-dealer",
                    null
                )
            }
            // The callback updates both the local variable and the shared view model; the stored
            // value is what the next composition reads into selectedIndex.
            PreviewCasinoHeader(
                selectedIndex,
                pages,
                null,
                event,
                { pageId: Int ->
                    selectedIndex = pageId
                    casinoSharedUIViewModel.setSelectedIndex(pageId)
                },
                openProviderDialog,
                null
            )
            val pageId = selectedIndex
            // Keyed by page id, so each page keeps its own CasinoPageViewModel in the owner's
            // store and gets the same one back when selected again.
            val pageViewModel: CasinoPageViewModel = viewModel(key = pageId.toString())
            CasinoPageContent(
                gameActions,
                pageId,
                pages,
                pageActions,
                pageViewModel,
                activity
            )

            // An empty box of bottom_footer height ends the scrolling column.
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.bottom_footer))
                    .fillMaxWidth()
            )
        }
    }
}
