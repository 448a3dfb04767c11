/*
 * Keeps the casino screen's paging, selection, section, tab, search and status flags, plus the
 * game list, as Compose mutable states. Each state is exposed as a @JvmField, so Java sees it as a
 * plain field with no getter. The get and set methods only read or write the .value of one state,
 * and a write notifies any Compose reader of that state. The states start at these defaults: -1
 * for both indexes, "CASINO" for section and tab type, an empty CasinoGameUI for both games, empty
 * search text and list, loading true and the other flags false.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsUseCase
import app.casino.CasinoInteractor
import app.casino.CasinoStateHolder
import config.viewmodel.ConfigurationViewModel
import app.games.ConfigProvider
import be.evvaria.meridianbet.core.modelui.CasinoGameUI

class CasinoViewModel2(
    val gameRepository: CasinoInteractor,
    val casinoRepository: CasinoStateHolder,
    val sectionRepository: CasinoInteractor,
    val analytics: AnalyticsUseCase,
    val navigator: ConfigurationViewModel,
    val configProvider: ConfigProvider,
) : ViewModel() {
    /**
     * Starts at -1 until something writes a page index.
     */
    @JvmField
    val pageIndex = mutableStateOf(-1)

    @JvmField
    val isLoading = mutableStateOf(true)

    /**
     * Starts at -1 until setSelectedIndex writes an index.
     */
    @JvmField
    val selectedIndex = mutableStateOf(-1)

    /**
     * Starts equal to tabType, but the two change separately, through setSectionType and
     * setTabType.
     */
    @JvmField
    val sectionType = mutableStateOf("CASINO")

    @JvmField
    val selectedGame = mutableStateOf(CasinoGameUI())

    @JvmField
    val previewGame = mutableStateOf(CasinoGameUI())

    @JvmField
    val tabType = mutableStateOf("CASINO")

    @JvmField
    val searchQuery = mutableStateOf("")

    @JvmField
    val isFavorite = mutableStateOf(false)

    init {
        // Result is not kept.
        mutableStateOf(emptyList<Any>())
    }

    @JvmField
    val isRefreshing = mutableStateOf(false)

    @JvmField
    val gameList = mutableStateOf(emptyList<CasinoGameUI>())

    @JvmField
    val isError = mutableStateOf(false)

    /** Closes the error dialog. */
    fun onResetErrorFlag() {
        isError.value = false
    }

    fun getSectionType(): String {
        return sectionType.value
    }

    fun getSelectedGame(): CasinoGameUI {
        return selectedGame.value
    }

    fun getSelectedIndex(): Int {
        return selectedIndex.value
    }

    fun getPageIndex(): Int {
        return pageIndex.value
    }

    /**
     * Overwrites only sectionType; tabType keeps its own value.
     */
    fun setSectionType(wheelCore: String) {
        sectionType.value = wheelCore
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    /**
     * this. is needed because the parameter has the same name as the property.
     */
    fun setTabType(tabType: String) {
        this.tabType.value = tabType
    }
}
