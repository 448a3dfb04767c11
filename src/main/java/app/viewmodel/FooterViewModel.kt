/*
 * Holds home-screen and footer state for the UI. At construction it turns the configured footer
 * URL into FooterItems; for the "ke" flavor with no URL, it uses a fixed set of links and notices
 * instead. Several trigger LiveData fields are turned into results through switchMap and
 * FooterSwitchMapper instances that differ only by index. collectFooterItems then assembles the
 * list the screen shows, with the footers placed last.
 */
package app.viewmodel

import account.AccountComponent
import account.AccountStateComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.FooterHomeModelUI
import be.evvaria.meridianbet.core.modelui.KeFooterModelUI
import be.evvaria.meridianbet.core.modelui.TextWithLink
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import com.bumptech.glide.e_2
import converter.ListConverter
import footer.FooterItems
import app.event2.EventRepositoryHolder
import interactor.ConfigHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * firstListConverter is kept as favouriteEvents, and settingsRepository reads back
 * summaryRepository rather than holding a store of its own.
 */
class FooterViewModel(
    val sportsRepository: ConfigHolder,
    val casinoRepository: ConfigHolder,
    val favoritesRepository: ListConverter,
    val savedFavoritesRepository: ListConverter,
    val myGamesRepository: AccountComponent,
    val summaryRepository: ConfigHolder,
    val outcomeRepository: AccountStateComponent,
    firstListConverter: EventRepositoryHolder,
    secondListConverter: EventRepositoryHolder
) : ViewModel() {
    /** The page a tapped promotion banner opens, as the Result of its OpenPromo (PromoLiveDataBlock). */
    val footerLiveData = MutableLiveData<Any?>()
    /** The store that makes a promotion's page. */
    val settingsRepository: ConfigHolder get() = summaryRepository

    /** Opens [promo]'s page: its OpenPromo goes to footerLiveData. */
    fun openPromo(promo: be.evvaria.meridianbet.core.modelui.PromoModelUI) {
        viewModelScope.launch(Dispatchers.IO) { PromoLiveDataBlock(promo) }
    }
    /** The events' repository the favourites section reads. */
    val favouriteEvents: EventRepositoryHolder = firstListConverter
    var position: Int = 0
    var isLoaded: Boolean = false
    var isRefreshing: Boolean = false
    var selectedId: Int? = null
    val accountLiveData = MutableLiveData<Any?>()
    val eventsLiveData = MutableLiveData<Any?>()
    // The footer items shown now, posted through footerItems.showVisibleItems.
    val footerVisibleLiveData = MutableLiveData<LoadingResource>()
    var svCasinoDataHandler = true

    // Home screen state: skip the next onStart registration, the app bar offset, the boost
    // filter picked, and whether highlights / featured matches are shown.
    var skipStart: Boolean = false
    var appBarOffset: Int = 0
    var selectedBoostFilter: Int? = null
    var hasHighlights: Boolean = false
    var hasFeaturedMatches: Boolean = false

    // The home lists kept for the life of the process.
    val cache = HomeCache
    val footerItems: FooterItems

    init {
        val initialConfiguration: InitialConfigurationModel? = e_2.h
        var safeB: KeFooterModelUI? = null
        val safeA: FooterHomeModelUI?
        if (initialConfiguration?.androidFooterUrl == null) {
            safeA = null
        } else {
            val androidFooterUrl = e_2.h?.androidFooterUrl ?: ""
            safeA = FooterHomeModelUI(androidFooterUrl.replace("{locale}", LanguageUtil.selectedLanguage()))
        }

        // the "ke" flavor gets a built-in footer when no footer url is configured
        if (BuildConfigUtil.FLAVOR == "ke" && e_2.h?.androidFooterUrl == null) {
            safeB = KeFooterModelUI(
                TextWithLink(
                    "terms and conditions",
                    "https://help.example/en/category/2327/page/23226"
                ),
                TextWithLink(
                    "rulebook",
                    "https://help.example/en/category/2327/page/23337"
                ),
                TextWithLink(
                    "privacy policy",
                    "https://help.example/en/category/2422/page/24586"
                ),
                TextWithLink(
                    "Responsable gaming",
                    "https://help.example/en/category/2422/page/23893"
                ),
                "Example Gaming Limited, the provider of this website, is licensed by BCLB (Betting Control and Licensing Board of Kenya) under the Betting, Lotteries and Gaming Act, Cap 131, Laws of Kenya under License number: BK 0000495 &amp; PG 0000300. ",
                "\u00a9 Example Gaming Limited. All rights reserved"
            )
        }

        // footerItems is a val, so it must be assigned exactly once here. FooterSwitchMapper(this,
        // 0) receives this view model while the LiveData fields declared below the init block are
        // still unset, because Kotlin runs initializers in declaration order.
        footerItems = FooterItems(safeA, safeB, FooterSwitchMapper(this, 0))
    }

    val linkLiveData = MutableLiveData<Any?>()
    /**
     * Each value set on linkLiveData makes the mapper with index 1 produce a new LiveData, which
     * linkResult then follows in place of the previous one. The mapping runs only while linkResult
     * has an active observer, and the triggers below work the same way with indexes 2 to 6.
     */
    val linkResult: LiveData<Any?> = linkLiveData.switchMap(FooterSwitchMapper(this, 1))
    val casinoLiveData = MutableLiveData<Any?>()
    val casinoResult: LiveData<Any?> = casinoLiveData.switchMap(FooterSwitchMapper(this, 2))
    val totalBetsTrigger = MutableLiveData<Any?>()
    val totalBets: LiveData<Any?> = totalBetsTrigger.switchMap(FooterSwitchMapper(this, 3))
    val gamesTrigger = MutableLiveData<Any?>()
    val games: LiveData<Any?> = gamesTrigger.switchMap(FooterSwitchMapper(this, 4))
    val summaryTrigger = MutableLiveData<Any?>()
    val summaryLiveData: LiveData<Any?> = summaryTrigger.switchMap(FooterSwitchMapper(this, 5))
    val validationTrigger = MutableLiveData<Any?>()
    val validationResult: LiveData<Any?> = validationTrigger.switchMap(FooterSwitchMapper(this, 6))

    /**
     * Returns a new list on every call. It holds the contents of SharedEmptyLists.emptyListB, then
     * emptyListA, then the home footer and the "ke" footer, each skipped if null. The footers are
     * added only when includeFooter is true, so includeFooter false yields just the two shared
     * lists' items.
     */
    fun collectFooterItems(includeFooter: Boolean): ArrayList<Any> {
        val footerItems = this.footerItems
        val itemList = ArrayList<Any>()
        itemList.addAll(SharedEmptyLists.emptyListB)
        itemList.addAll(SharedEmptyLists.emptyListA)
        if (includeFooter) {
            // These casts throw ClassCastException if FooterItems holds another type; a null
            // footer passes the nullable cast.
            val homeFooter = footerItems.homeFooter as FooterHomeModelUI?
            if (homeFooter != null) {
                itemList.add(homeFooter)
            }
            val keFooter = footerItems.keFooter as KeFooterModelUI?
            if (keFooter != null) {
                itemList.add(keFooter)
            }
        }
        return itemList
    }
}
