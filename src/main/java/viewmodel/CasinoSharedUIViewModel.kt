package viewmodel

import androidx.lifecycle.ViewModel

/**
 * UI state the casino screens share: the index of the page (tab) selected in the casino, which
 * the providers dialog opens on.
 */
class CasinoSharedUIViewModel : ViewModel() {
    /** The first page. */
    private val selectedIndex: Int = 0

    fun getSelectedIndex(): Int = selectedIndex
}
