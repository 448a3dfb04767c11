package app.chat.web

import android.webkit.WebView

/**
 * The player page of a live stream: once the page has loaded, the stream in [streamObj] (a
 * JavaScript literal, such as a JSON object) is started in [mWeb]. [tag] names it in the log.
 */
class ReportSearchListener(val tag: String, var mWeb: WebView?) {

    var streamObj: String? = null
}
