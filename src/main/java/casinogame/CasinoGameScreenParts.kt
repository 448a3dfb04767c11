package casinogame

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressItemUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.callComposable
import viewmodels.CasinoGameViewModel
import kotlin.jvm.internal.Ref

/**
 * The launched effect of the casino game screen, a suspend lambda in compiled form (scope, then
 * continuation): it posts the view model's refresh, which loads the player's promotion progress.
 */
class LoadPromotionEffect(
    @JvmField val viewModel: CasinoGameViewModel?,
    @JvmField val continuation: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        viewModel?.refresh?.postValue(Unit)
        return Unit
    }
}

/**
 * The sheet over the casino game: the rollover promotion's name and progress, a button that quits
 * the game and one that plays on for cash. Both hide the sheet first.
 */
class PromotionSheet(
    @JvmField val promotionRef: Ref.ObjectRef<CasinoPromotionProgressItemUI?>,
    @JvmField val onQuit: () -> Unit,
    @JvmField val onPlayForCashe: () -> Unit,
    @JvmField val actionScope: CoroutineScope,
    @JvmField val sheetState: ModalBottomSheetState,
    @JvmField val sheetScope: CoroutineScope,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val promotion = promotionRef.element
        callComposable(composer) {
            Text(stringResource(R.string.casino_promo_rollover_label), Modifier.padding(16.dp))
            if (promotion != null) {
                Text(promotion.name, Modifier.padding(horizontal = 16.dp))
                LinearProgressIndicator(
                    (promotion.progress / 100).toFloat(),
                    Modifier.fillMaxWidth().padding(16.dp)
                )
            }
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                TextButton({
                    actionScope.launch { sheetState.hide() }
                    onQuit()
                }) { Text(stringResource(R.string.label_close)) }
                TextButton({
                    sheetScope.launch { sheetState.hide() }
                    onPlayForCashe()
                }) { Text(stringResource(R.string.play)) }
            }
        }
    }
}

/**
 * The game itself: a web view that loads [html] when given, else [urlLink]. The web view is handed
 * to [setWebView]; the back key goes to [handleBackReturn] with the web view.
 */
class GameContent(
    @JvmField val handleBackReturn: (Any?) -> Unit,
    @JvmField val urlLink: String,
    @JvmField val setWebView: (Any?) -> Unit,
    @JvmField val html: String,
) : (Composer, Int) -> Unit {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(composer: Composer, changed: Int) {
        callComposable(composer) {
            val webViewRef = remember { Ref.ObjectRef<WebView?>() }
            BackHandler { handleBackReturn(webViewRef.element) }
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = WebViewClient()
                        webViewRef.element = this
                        setWebView(this)
                        if (html.isNotEmpty()) {
                            loadDataWithBaseURL(urlLink, html, "text/html", "UTF-8", null)
                        } else {
                            loadUrl(urlLink)
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
