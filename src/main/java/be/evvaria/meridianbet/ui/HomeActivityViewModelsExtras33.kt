/*
 * Resolves ViewModel creation extras on demand, preferring a caller-supplied producer over the
 * activity's own defaults.
 */
package be.evvaria.meridianbet.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeActivityViewModelsExtras33(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        var defaultExtras: CreationExtras?
        if (extrasProducer != null) {
            defaultExtras = extrasProducer.invoke()
            // A producer that yields null falls through to the activity defaults rather than
            // returning null.
            if (defaultExtras != null) {
                return defaultExtras
            }
        }
        defaultExtras = activity.defaultViewModelCreationExtras
        return defaultExtras
    }
}
