/*
 * Hands out the activity's default ViewModelProvider.Factory, fetched anew on every call.
 */
package casino.ui

import androidx.lifecycle.ViewModelProvider
import be.evvaria.meridianbet.casino.CasinoActivity

internal class CasinoDefaultFactoryProviderL(
    private val activity: CasinoActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
