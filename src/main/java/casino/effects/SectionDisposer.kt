package casino.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.viewmodel.CasinoViewModel
import casino.CasinoProvidersViewModel

/** A section leaving the screen: [destroy] drops the page's sections view model's state. */
class SectionDisposer(
    private val destroy: () -> Unit,
    private val viewModel: CasinoViewModel,
    private val providersViewModel: CasinoProvidersViewModel,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { destroy() }
}
