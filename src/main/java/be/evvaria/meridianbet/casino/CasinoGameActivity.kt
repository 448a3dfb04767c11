package be.evvaria.meridianbet.casino

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import activity.FragmentViewModelFactoryGetter
import activity.ViewModelStoreGetter
import casino.ui.ViewModelFactoryProvider
import casino.ui.ViewModelStoreOrExtrasProvider
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import activity.BaseActivity
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CasinoViewModel
import casino.ui.CasinoGameActivityInjector
import casino.ui.CasinoGameContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen of a launched casino game: the game's page in a web view under a header. The lobby
 * and the main screen start it with the page (urltoshow, or htmltoshow) and the game's ids
 * (providerId, gameId, sectionId, pageId, launchType, IS_FUN_MODE). It closes with RESULT_OK when
 * the game goes back to the lobby, with the DEPOSIT_LOW extra when a real-money balance runs low.
 */
@AndroidEntryPoint
class CasinoGameActivity : BaseActivity() {

    private var injected = false

    @JvmField
    var providerId: Int = 0

    @JvmField
    var gameId: Int = 0

    @JvmField
    var categoryId: Int = 0

    @JvmField
    var pageId: Int = 0

    /** The launch type the game was opened with; the game is relaunched with it. */
    @JvmField
    var gameName: String? = null

    var showHeader: Boolean = true
    var gameTitle: String = ""
    var subtitle: String = ""

    /** Set while the balance check should skip the next account load. */
    var depositChecked: Boolean = false

    /** Fun mode: the low-balance check applies only when this is false (real money). */
    var zeroBalanceFlag: Boolean? = null

    /** The lobby and exit pages the game's page names; reaching one of them ends the game. */
    var lobbyUrl: String = ""
    var exitUrl: String = ""
    var gameUrlPrefix: String = ""

    private var urlToShow: String? = null
    private var htmlToShow: String? = null

    /** The game's web view, once the content has created it; the game's page loads into it. */
    var webView: WebView? = null
        set(value) {
            field = value
            if (value == null) return
            val url = urlToShow
            if (!url.isNullOrEmpty()) {
                value.loadUrl(url)
            } else if (!htmlToShow.isNullOrEmpty()) {
                value.loadDataWithBaseURL(null, htmlToShow!!, "text/html", "UTF-8", null)
            }
        }

    val appSessionViewModelLazy: Lazy<AppSessionViewModel> = ViewModelLazy(AppSessionViewModel::class,
        { ViewModelStoreGetter(this, 0)() as ViewModelStore }, { FragmentViewModelFactoryGetter(this)() as ViewModelProvider.Factory },
        { ViewModelStoreGetter(this, 1)() as CreationExtras })
    val casinoGamesViewModel: CasinoViewModel by ViewModelLazy(CasinoViewModel::class,
        { ViewModelStoreOrExtrasProvider(this, 0)() as ViewModelStore }, { ViewModelFactoryProvider(this)() as ViewModelProvider.Factory },
        { ViewModelStoreOrExtrasProvider(this, 1)() as CreationExtras })

    /**
     * Runs once: the component only has to be the game screen's; the view models come from its
     * factory.
     */
    override fun inject() {
        if (injected) return
        injected = true
        generatedComponent() as CasinoGameActivityInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBase()
        val extras = intent.extras
        urlToShow = extras?.getString("urltoshow")
        htmlToShow = extras?.getString("htmltoshow")
        providerId = extras?.getInt("providerId") ?: 0
        gameId = extras?.getInt("gameId") ?: 0
        categoryId = extras?.getInt("sectionId") ?: 0
        pageId = extras?.getInt("pageId") ?: 0
        gameName = extras?.getString("launchType")
        zeroBalanceFlag = extras?.get("IS_FUN_MODE") as Boolean?
        urlToShow?.let { url ->
            val uri = Uri.parse(url)
            if (uri.isHierarchical) {
                lobbyUrl = uri.getQueryParameter("lobbyUrl").orEmpty()
                exitUrl = uri.getQueryParameter("exitUrl").orEmpty()
            }
        }
        setContent { CasinoGameContent(casinoGamesViewModel) }
    }

    /** The game's content; without a view model it uses this screen's own. */
    @Composable
    fun CasinoGameContent(gamesViewModel: CasinoViewModel?) {
        CasinoGameContent(this, gamesViewModel ?: casinoGamesViewModel, PaddingValues())
    }

    companion object {
        /** Compose reads this as the class's stability: 0, stable. */
        @JvmField
        val GAME_FLAG: Int = 0
    }
}
