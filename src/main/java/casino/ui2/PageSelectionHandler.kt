/*
 * Handles a casino page being picked. When the picked page differs from the id held in the shared
 * IntRef, it launches SetAllSectionLoadingJob for the new id on Dispatchers.Default and a
 * page-switch job on Dispatchers.Main.
 */
package casino.ui2

import androidx.lifecycle.viewModelScope
import app.viewmodel.CasinoViewModel2
import app.viewmodel.SetAllSectionLoadingJob
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageSelectionHandler(
    private val currentPage: Ref.IntRef,
    private val viewModel: CasinoViewModel2,
    private val kind: Int
) : (CasinoPageUI) -> Unit {

    override fun invoke(page: CasinoPageUI) {
        when (kind) {
            0 -> {
                // Picking the current page again does nothing. The two launches are independent
                // coroutines on different dispatchers, so neither is guaranteed to run first.
                if (page.casinoPageId != currentPage.element) {
                    viewModel.viewModelScope.launch(Dispatchers.Default, block = SetAllSectionLoadingJob(viewModel, page.casinoPageId))
                    GlobalScope.launch(Dispatchers.Main, block = PageSelectionJob(viewModel, page, currentPage))
                }
            }
            else -> {
                // Every kind other than 0 runs ConfigurationRepository instead of
                // PageSelectionJob, with the same arguments.
                if (page.casinoPageId != currentPage.element) {
                    viewModel.viewModelScope.launch(Dispatchers.Default, block = SetAllSectionLoadingJob(viewModel, page.casinoPageId))
                    GlobalScope.launch(Dispatchers.Main, block = ConfigurationRepository(viewModel, page, currentPage))
                }
            }
        }
    }
}
