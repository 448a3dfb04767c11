package casino.ui

import be.evvaria.meridianbet.casino.CasinoGameActivity

/**
 * Returns the activity's default view-model factory each time it is invoked, serving as a deferred
 * provider.
 */
class ViewModelFactoryProvider(private val activity: CasinoGameActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
