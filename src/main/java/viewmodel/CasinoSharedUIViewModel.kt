package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.viewmodel.CasinoNavigationViewModel

/**
 * UI state the casino screens share: the page (tab) selected in the casino, by its casinoPageId
 * (-1 until one is), the category the screen shows and the scroll position its content returns
 * to.
 */
class CasinoSharedUIViewModel : ViewModel() {
    private val selectedPage = mutableStateOf(-1)

    val selectedIndex: Int
        @JvmName("selectedIndex") get() = selectedPage.value

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(pageId: Int) {
        selectedPage.value = pageId
    }

    val selectedCategory = mutableStateOf("CASINO")

    var scrollPosition = 0

    /** The key of the casino's navigation view model: the activity's own (its default key). */
    val viewModelKey: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + CasinoNavigationViewModel::class.java.canonicalName
}
