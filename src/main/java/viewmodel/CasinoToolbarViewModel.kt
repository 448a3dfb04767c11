package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model of the casino screen's toolbar. The screen creates it with the others; none of
 * its callers reads state from it yet.
 */
class CasinoToolbarViewModel : ViewModel()
