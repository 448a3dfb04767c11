/*
 * One WebViewClient serves many unrelated screens. The `kind` chosen at construction picks a
 * branch in every callback, and each branch casts `target` to the type it expects:
 * `ChatWindowViewImpl` for 7, `ChatSession` for 5, and dialogs or callback holders for the rest. A
 * kind paired with a target of another type throws ClassCastException in the first callback that
 * casts it. Navigation goes through `shouldOverrideUrlLoading`, which reads url prefixes or query
 * parameters and passes them to the target's callbacks. Error, SSL and page-finished callbacks
 * either notify the target or fall back to the default WebViewClient behaviour.
 */
package app.chat.web

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.donation.ui.Callback
import app.ui.dialogs.ReadMoreCallbacks
import app.ui.dialogs.ViewUtils

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil

import chatwindow.ChatErrorRunnable
import com.livechatinc.inappchat.ChatWindowErrorType

import com.google.android.gms.internal.measurement.j1_2
import com.livechatinc.inappchat.ChatWindowViewImpl

import deposit.ResponseCodeHandler

import events.UrlEvent

import inbox.ChatSession

import log.Logger2

import evdenor.DeepLinkHandler
import evdenor.CrashRequestManager


import app.analytics.AppHelper

import app.chat.ui.ConnectionTask

import verification.AuthTokenEvent
import verification.BlinkingVerifiedEvent
import verification.VerificationDialog
import verification.AuthDialog

import app.ui.dialogs.ShowHtmlUrlDialog

import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

/**
 * `target` is untyped and `kind` is never checked against it. A kind with no branch in a callback
 * gets the superclass behaviour for that callback.
 */
class ChatWebViewClient(@JvmField val target: Any, val kind: Int) : WebViewClient() {

    /**
     * Handle the uri received from shouldOverrideUrlLoading
     *
     * @param view The WebView that is responsible for loading the page.
     * @param uri  The clicked uri
     * @return true if the url should not be loaded by WebView
     */
    fun handleUri(view: WebView, uri: Uri): Boolean {
        // Kind 7 reaches this method from both `shouldOverrideUrlLoading` overloads, so
        // request-based and string-based navigation are decided the same way.
        val url = uri.toString()
        Log.i("ChatWindowView", "handle url: $url")
        if (url.matches("https://.+facebook.+(/dialog/oauth\\?|/login\\.php\\?|/dialog/return/arbiter\\?).+".toRegex())) {
            // This is the social login popup, let it be
            return false
        }
        (target as ChatWindowViewImpl).h?.let {
            // Runs for every url that is not a social login url. It hides `h`, detaches it from
            // `target`, then sets it to null so later calls skip this block.
            it.visibility = View.GONE
            target.removeView(target.h)
            target.h = null
        }
        // A url equal to the page's original url falls through to `return false`, so the WebView
        // reloads it itself.
        if (url != view.originalUrl) {
            val host = uri.host
            // `find()` matches anywhere in the host. For example, `secure-lc.livechatinc.com` and
            // `secure.livechat.com` both match, the second through the empty alternative and the
            // optional hyphen. Hosts like these stay in the WebView.
            if (host != null &&
                Pattern.compile("(secure-?(lc|dal|fra|)\\.(livechat|livechatinc)\\.com)").matcher(host).find()
            ) {
                return false
            } else {
                // Links outside the chat go to the listener first, then to an external app
                val listener = (target as ChatWindowViewImpl).i
                // A listener that returns true consumes the link. Otherwise the link is sent to
                // whatever activity handles ACTION_VIEW for it.
                if (listener == null || !listener.handleUri(uri)) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                    target.getContext().startActivity(browserIntent)
                }
            }
            // After this point the link is never loaded in the WebView, whoever handled it.
            return true
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // `kind` picks the target type and routing. Kinds 0 and any other value without a branch
        // reach the superclass call at the end.
        when (kind) {
            1 -> {
                val url = request.url.toString()
                (target as LaunchGameContinuation).also { callback ->
                    val uri = Uri.parse(url)
                    // The second argument is true only when `target_id` equals `out` ignoring
                    // case. For example, `?target_id=OUT` gives true, while `?target_id=in` or a
                    // missing parameter gives false.
                    callback.onUrlLoading.invoke(
                        url,
                        if(uri.queryParameterNames!=null && uri.queryParameterNames.contains("target_id")) uri.getQueryParameter("target_id")?.lowercase() == "out".lowercase()
                        else false)
                }
                // Always returns true, so for kind 1 the WebView never loads any url itself.
                return true
            }
            2 -> {
                var result = false

                // The readmore and readless prefixes toggle the expanded state and return false,
                // so the WebView still loads them. Any other link goes to `onLinkClick` and is
                // blocked.
                with(target as ReadMoreCallbacks) {
                    if (request.url.toString().startsWith("https://readmore.com")) {
                        readMoreCallback?.invoke(true)
                    } else if (request.url.toString().startsWith("https://readless.com")) {
                        readMoreCallback?.invoke(false)
                    } else {
                        onLinkClick?.invoke(request.url.toString())
                        result = true
                    }
                }

                return result
            }
            3 -> {
                with(target as ShowHtmlUrlDialog) {

                    // With `dismissOnDeepLink` set, a url starting with the deep link host closes
                    // the dialog and is not loaded.
                    if (dismissOnDeepLink && request.url.toString()
                            .startsWith(BuildConfigUtil.getDeepLinkHost())
                    ) {
                        dismiss()
                        return true
                    }
                    // Http and https links load in the WebView unless they carry `target_id=out`
                    // (any case). Those links are forwarded as a UrlEvent instead.
                    if (request.url.toString().startsWith("http")) {
                        val uri = Uri.parse(request.url.toString())
                        if (uri.queryParameterNames!=null && uri.queryParameterNames!!.contains("target_id")&&
                            uri.getQueryParameter("target_id")?.lowercase() == "OUT".lowercase()) {
                            onEvent?.invoke((UrlEvent(request.url.toString())))
                            return true
                        }
                        return false

                    }

                    // Urls with any other scheme are always forwarded as a UrlEvent and never
                    // loaded.
                    onEvent?.invoke((UrlEvent(request.url.toString())))
                    return true
                }
            }
            4 -> {
                val url = request.url.toString()
                with(target as ResponseCodeHandler) {
                    val uri = Uri.parse(url)
                    // `response_code` is passed on only when the parameter is present. Its value
                    // can still be empty. The method returns false either way, so the page keeps
                    // loading.
                    if(uri.queryParameterNames != null && uri.queryParameterNames.contains("response_code")) onResponseCode(uri.getQueryParameter("response_code"))
                }

                return  false
            }
            5 -> {
                val uri: Uri? = request.getUrl()
                // Delegates to the string overload, which holds the kind 5 logic. A null url
                // returns false.
                return uri != null && shouldOverrideUrlLoading(view, uri.toString())
            }
            6  -> {
                // Uses the same prefixes as kind 2. `d_2` is cast to Callback and called with true
                // or false, and any other url goes to `e` with the url string. Every url returns
                // true, so none is loaded.
                if (request.url.toString().startsWith("https://readmore.com")) {
                    (target as j1_2).d_2.let {
                        (it as Callback).invoke(true)
                    }
                } else if (request.url.toString().startsWith("https://readless.com")) {
                    (target as j1_2).d_2.let {
                        (it as Callback).invoke(false)
                    }
                } else {
                    (target as j1_2).e.let {
                        (it as Callback).invoke(request.url.toString())
                    }
                }


                return true
            }
            7 -> {
                // See `handleUri`.
                return handleUri(view, request.url)
            }

            8->{

                val url = request.url.toString()
                // Any navigation in this dialog is treated as the end of verification. The dialog
                // is dismissed on the first url that reaches this branch.
                with(target as VerificationDialog){
                    try {
                        if (isVerificationOnly) {
                            val blinkingSessionId = Uri.parse(url).getQueryParameter("blinkingSessionId")
                            val uuid = Uri.parse(url).getQueryParameter("uuid")
                            dismiss()
                            showBlinkingAuthDialog((translate(R.string.successfully_verified_blinking_message)), false)
                        } else {
                            val blinkingSessionId =
                                Uri.parse(url).getQueryParameter("blinkingSessionId")
                            val uuid = Uri.parse(url).getQueryParameter("uuid")
                            // Missing `blinkingSessionId` or `uuid` parameters are sent as empty
                            // strings, not null.
                            event(BlinkingVerifiedEvent(blinkingSessionId ?: "", uuid ?: ""))
                            dismiss()
                        }
                    }catch (e: Exception){

                    }
                }
                // Returns false, so the url still loads in the WebView, even though the dialog was
                // dismissed above.
                return  false
            }
            9->{
                val url = request.url.toString()
                with(target as AuthDialog){
                    try {
                        // Navigations without a non-empty `access_token` are ignored and the
                        // dialog stays open. The first url that has one emits AuthTokenEvent and
                        // dismisses the dialog.
                        val token = Uri.parse(url).getQueryParameter("access_token")
                        if(token.isNullOrEmpty()) return false
                        event(AuthTokenEvent(token))
                        dismiss()
                    } catch (e: Exception){
                        // Only an exception from parsing, the event or the dismiss reaches this
                        // message. A missing token returns silently above.
                        showMessage("Error while auth.", true)
                    }
                }
                return  false
            }
            10->{
                // Behaves the same as kind 2: readmore and readless return false and any other
                // link goes to `onLinkClick` and returns true.
                var result = false

                with(target as ReadMoreCallbacks) {
                    if (request.url.toString().startsWith("https://readmore.com")) {
                        readMoreCallback?.invoke(true)
                    } else if (request.url.toString().startsWith("https://readless.com")) {
                        readMoreCallback?.invoke(false)
                    } else {
                        onLinkClick?.invoke(request.url.toString())
                        result = true
                    }
                }

                return result
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * String overload. It is reached through the kind 5 branch of the request overload, and
     * through WebView versions that call the older callback.
     */
    override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
        when (kind) {
            5 -> {
                val session = target as ChatSession
                Logger2.v(2, "PIOWebV sOUL u: $urlNewString")
                Logger2.v(2, "PIOWebV sOUL cu: ${session.currentUrl}")
                var handled = false
                if (!TextUtils.isEmpty(urlNewString)
                    && (TextUtils.isEmpty(session.currentUrl)
                            || !session.currentUrl.equals(
                        urlNewString,
                        ignoreCase = true
                    ))
                ) {
                    // Lazily create the shared deep link handler
                    val context = session.context
                    // The shared instance is created once, with the context of whichever session
                    // first gets here. Later sessions reuse that instance and its context.
                    if (DeepLinkHandler.instance == null) {
                        val created = DeepLinkHandler()
                        created.context = context
                        created.store = AppHelper(app = context, kind = 8)
                        if (created.listeners == null) {
                            created.listeners = CopyOnWriteArrayList()
                        }
                        DeepLinkHandler.instance = created
                    }
                    val deepLinkHandler = DeepLinkHandler.instance

                    // The labelled block lets each `return@resolve` end only the url resolution.
                    // The listener notification and `handled = true` below still run.
                    run resolve@{
                        if (TextUtils.isEmpty(urlNewString)) {
                            Logger2.v(2, "PIORHH fDFWU Url is empty")
                            return@resolve
                        }
                        // Non-http(s) schemes are treated as custom deep links
                        val uri = Uri.parse(urlNewString)
                        if (uri != null) {
                            val scheme = uri.scheme
                            Logger2.v(2, "PIORHH iCU uri: $uri, scheme: $scheme")
                            if (!TextUtils.isEmpty(scheme) && !"http".equals(scheme, ignoreCase = true)
                                && !"https".equals(scheme, ignoreCase = true)
                            ) {
                                Logger2.v(2, "PIORHH fDUFW custom uri: $urlNewString")
                                // A registered deep link listener takes precedence. `openUrl` is
                                // then not called for the custom url.
                                if (deepLinkHandler.hasDeepLinkListener()) {
                                    deepLinkHandler.notifyDeepLink(true)
                                    return@resolve
                                }
                                deepLinkHandler.openUrl(urlNewString)
                                return@resolve
                            }
                        }
                        Logger2.v(2, "PIORHH fDUFW non-custom uri: $urlNewString")
                        val pubWebUri = Uri.parse(urlNewString)
                        Logger2.v(2, "PIORHH iPWU url: $urlNewString")
                        if (pubWebUri != null) {
                            val path = pubWebUri.path
                            Logger2.v(2, "PIORHH iPWU url path: $path")
                            // Pub-web urls are resolved with a JSON GET request
                            if (!TextUtils.isEmpty(path)
                                && ("/pub/pacc".equals(path, ignoreCase = true) || "/pub/pcc".equals(path, ignoreCase = true))
                            ) {
                                Logger2.v(2, "PIORHH fDFWU Resolving pub-web url: $urlNewString")
                                val handlerContext = deepLinkHandler.context
                                val pubWebManager = CrashRequestManager.getSharedInstance(handlerContext)
                                // The `contains` check keeps the handler registered at most once,
                                // however many pub-web urls are clicked.
                                if (pubWebManager.listeners == null) {
                                    pubWebManager.listeners = CopyOnWriteArrayList<Any?>()
                                }
                                if (!pubWebManager.listeners.contains(deepLinkHandler)) {
                                    pubWebManager.listeners.add(deepLinkHandler)
                                }
                                val requestManager = CrashRequestManager.getSharedInstance(handlerContext)
                                val defaultUserAgent = WebSettings.getDefaultUserAgent(requestManager.context)
                                // The url is fetched as a JSON GET with the device's default
                                // WebView user agent. Only the request is sent here, and any
                                // response is left to the manager's listeners.
                                val params = HashMap<String, String>()
                                params["httpUserAgent"] = defaultUserAgent
                                params["httpRequestUrl"] = urlNewString
                                params["httpRequestHeaderAccept"] = "application/json"
                                params["httpRequestContentType"] = "application/json"
                                params["httpRequestType"] = "GET"
                                requestManager.sendRequest(params)
                                return@resolve
                            }
                        }
                        Logger2.v(2, "PIORHH fDFWU $urlNewString is not a Responsys pub-web Url")
                        // Http(s) urls that are not pub-web notify a listener with false, or else
                        // are opened through `openUrl`.
                        if (deepLinkHandler.hasDeepLinkListener()) {
                            deepLinkHandler.notifyDeepLink(false)
                        } else {
                            deepLinkHandler.openUrl(urlNewString)
                        }
                    }

                    // The session listener's `onItemClick` runs after every resolution branch,
                    // including the empty-url return.
                    session.listener?.let {
                        Logger2.v(
                            3,
                            "PIOMBF onItemClick $urlNewString"
                        )
                        it.onItemClick()
                    }
                    // True tells the WebView not to load the url, because resolution took over
                    // navigation.
                    handled = true
                }
                return handled
            }
            7 -> {
                return handleUri(view, Uri.parse(urlNewString))
            }
        }

        return super.shouldOverrideUrlLoading(view, urlNewString)
    }

    /**
     * For kind 5 this records the url that the duplicate check in the string overload compares
     * against. The listener branch only logs.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (kind) {
            5 -> {
                (target as ChatSession).currentUrl = url
                (target as ChatSession).listener?.let {
                    Logger2.v(
                        3,
                        "PIOMBF onPageLoadStarted $url"
                    )
                }
            }
            else ->{
                return  super.onPageStarted(view, url, favicon)
            }
        }
    }

    /**
     * Kind 0 calls no superclass method. When `streamObj` is set, it is put into the script text
     * as is, so it must already be a valid JavaScript expression. The script result is discarded.
     */
    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0->{
                with(target as ReportSearchListener) {
                    Log.d(tag, "playStreamOnInit(): ")
                    streamObj?.let {
                        Log.d(tag, "playStreamObj(String streamObjJson): ")
                        streamObj = it
                        mWeb?.evaluateJavascript("playStreamObj($it)", null)
                    }
                }
                return
            }

            5 -> {
                (target as ChatSession).listener?.let {
                    Logger2.v(
                        3,
                        "PIOMBF onPageLoadFinished $url"
                    )
                }
            }
            7 -> {
                // When the social login return page finishes, `h` is removed and cleared in the
                // same way as in `handleUri`.
                if (url.startsWith("https://www.facebook.com/dialog/return/arbiter")) {
                    (target as ChatWindowViewImpl).h?.let {
                        it.visibility = View.GONE
                        target.removeView(target.h)
                        target.h = null
                    }
                }
                super.onPageFinished(view, url)
                return
            }

            8->{
                super.onPageFinished(view, url)
                with(target as VerificationDialog){
                    // `binding` must be non-null when a page finishes, or `!!` throws.
                    binding!!.progressBarWebView?.let {
                        ViewUtils.setVisible(it, false)
                    }
                }

            }
            9->{
                super.onPageFinished(view, url)
                with(target as AuthDialog){
                    ViewUtils.setVisible(binding!!.progressBarWebView, false)
                }
            }
            else ->{
                return  super.onPageFinished(view, url)
            }
        }
    }

    /**
     * Kind 5 cancels the load, so the page is not shown, then reports the primary error and the
     * error text with a null url. Other kinds keep the default handling.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (kind) {
            5 -> {
                handler.cancel()
                (target as ChatSession).listener?.let {
                    it.onError(
                        error.getPrimaryError(),
                        error.toString(),
                        null
                    )
                }
            }
            else -> {
                return  super.onReceivedSslError(view, handler, error)
            }
        }
    }

    /**
     * Kind 5 also reaches this overload from the request overload below, so its listener sees
     * errors in one form.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        when (kind) {

            5 -> {
                (target as ChatSession).listener?.let {
                    it.onError(
                        errorCode,
                        description,
                        failingUrl
                    )
                }
            }
            7 -> {
                val listener = (target as ChatWindowViewImpl).i
                // The listener's answer is passed to a runnable posted to `target`. The runnable
                // runs after this callback returns, and the error is logged before it runs.
                val callHandlerToReloadHTML = listener != null && listener.onError(
                    ChatWindowErrorType.WebViewClient, errorCode,
                    description
                )
                target.post(ChatErrorRunnable(this,
                    callHandlerToReloadHTML, errorCode, description
                ))
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.e(
                    "ChatWindow Widget",
                    "onReceivedError: $errorCode: desc: $description url: $failingUrl"
                )
            }
            else -> {
                return  super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }


    /**
     * This overload also fires for subresource failures, not only the main page. So kind 5 reports
     * errors for images and scripts too.
     */
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        when (kind) {
            1->{
                Log.d("f", "onReceivedError: $error")
                super.onReceivedError(view, request, error)
            }
            2->{
                Log.d("z", "onReceivedError: $error")
                super.onReceivedError(view, request, error)
            }
            3->{
                super.onReceivedError(view, request, error)
            }
            4->{
                super.onReceivedError(view, request, error)
            }
            5->{
                val description: CharSequence? = error.getDescription()
                val uri: Uri? = request.getUrl()
                // Errors with no url or no description are dropped. Kind 5 never calls the
                // superclass here.
                if (uri != null && description != null) {
                    onReceivedError(view, error.getErrorCode(), description.toString(), uri.toString())
                }
            }
            6->{
                Log.d("j1", "onReceivedError: $error")
                super.onReceivedError(view, request, error)
            }
            7->{
                val listener = (target as ChatWindowViewImpl).i
                // `"" + error.description` turns a null description into the text "null" rather
                // than passing null.
                val callHandlerToReloadHTML = listener != null && listener.onError(
                    ChatWindowErrorType.WebViewClient, error.errorCode,
                    "" + error.description
                )
                // Kind 7 posts ConnectionTask here but ChatErrorRunnable in the older overload, so
                // the two error paths run different tasks.
                target.post(ConnectionTask(
                    2, this, callHandlerToReloadHTML,
                    error
                ))
                super.onReceivedError(view, request, error)
                Log.e(
                    "ChatWindow Widget",
                    "onReceivedError: " + error.errorCode + ": desc: " + error.description + " url: " + request.url
                )
            }
            8->{
                super.onReceivedError(view, request, error)
            }
            9->{
                super.onReceivedError(view, request, error)
            }
            10->{
                Log.d("a", "onReceivedError: $error")
                super.onReceivedError(view, request, error)
            }

            else ->{
                return  super.onReceivedError(view, request, error)
            }
        }
    }
}
