package gameview

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import be.evvaria.meridianbet.common.R

/**
 * The launched game's page: with [showHeader], a bar with a back button ([onBack]), the game's
 * [title] and [subtitle] and a deposit button ([onAction]); below it a web view, handed to
 * [onWebViewCreated] (which loads the game into it). Each page the game opens goes to [onUrlLoad]
 * before it loads. [footer], when given, is shown under the game.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun GameWebView(
    modifier: Modifier,
    showHeader: Boolean,
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    onAction: (Any?) -> Unit,
    onUrlLoad: (Any?) -> Unit,
    onWebViewCreated: (Any?) -> Unit,
    footer: (@Composable () -> Unit)?,
) {
    Column(modifier.fillMaxSize()) {
        if (showHeader) {
            Row(Modifier.fillMaxWidth().padding(4.dp)) {
                TextButton(onBack) { Text(stringResource(R.string.label_close)) }
                Column(Modifier.weight(1f).padding(4.dp)) {
                    Text(title)
                    Text(subtitle)
                }
                TextButton({ onAction(null) }) { Text(stringResource(R.string.label_deposit)) }
            }
        }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                            onUrlLoad(url)
                            return false
                        }
                    }
                    onWebViewCreated(this)
                }
            },
            modifier = Modifier.weight(1f).fillMaxWidth()
        )
        footer?.invoke()
    }
}
