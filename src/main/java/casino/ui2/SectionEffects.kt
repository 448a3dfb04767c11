package casino.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.layout.SectionPaging
import app.viewmodel.CasinoViewModel
import casino.sections.SectionData
import casino.viewmodel.CasinoProvidersViewModel
import casino.viewmodel.CasinoSectionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.AppTypography

/** A section set up on page [limit]: from now on its header follows its games. */
internal class SectionInitEffect(
    private val providersViewModel: CasinoProvidersViewModel,
    private val limit: Int,
    private val viewModel: CasinoViewModel,
    private val isReady: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isReady.value = true
    }
}

/**
 * The section's games fetched into its [position] (CasinoRefreshJob, after DelayedSectionUpdate's
 * short wait).
 */
@Suppress("UNCHECKED_CAST")
internal fun SectionGamesEffect(position: Int, limit: Int, section: SectionData, viewModel: CasinoViewModel) =
    CasinoRefreshJob(position, limit, section, null, viewModel) as suspend CoroutineScope.() -> Unit

/**
 * The player signed in or out: the section's page and its games page are fetched again for this
 * player (CasinoFilterJob); [limit] is the page's id.
 */
@Suppress("UNCHECKED_CAST")
internal fun SectionAccountEffect(section: SectionData, sectionsViewModel: CasinoSectionsViewModel, viewModel: CasinoViewModel, limit: Int) =
    CasinoFilterJob(section, sectionsViewModel, viewModel, limit, null) as suspend CoroutineScope.() -> Unit

/** "More" in a section: one page more of its games is shown. */
internal class SectionLoadMore(
    private val section: SectionData,
    private val viewModel: CasinoViewModel,
    private val position: Int,
    private val limit: Int,
) : () -> Unit {
    override fun invoke() {
        SectionPaging.nextPage(section.id)
        viewModel.viewModelScope.launch { DelayedSectionUpdate(viewModel, position, section, limit).invoke(this) }
    }
}

/** The header of a recommender section: its title over [subtitle]. */
@Composable
fun SectionHeaderWithSubtitle(title: String, subtitle: String) {
    Column(Modifier.padding(start = 12.dp, top = 20.dp, bottom = 10.dp)) {
        Text(text = title, style = AppTypography.titleMedium)
        Text(text = subtitle)
    }
}
