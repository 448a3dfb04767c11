/*
 * Supplies a ViewModel factory lazily by reading the activity's default factory each time this
 * function object is invoked.
 */
package be.evvaria.meridianbet.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeActivityViewModelsFactory4(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val factory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
        return factory
    }
}
