package app.donation.ui

import activity.BaseDialogFragment
import app.ui.dialogs.ShowHtmlUrlDialog

/**
 * Where the donation screen goes: the in-app web page with [ActionDonationFragmentToWebViewFragment.url]
 * (a link the description opens, or the page of a completed donation).
 */
class DonationFragmentDirections private constructor() {

    /** [isKeepLoading]: the page keeps loading links it is sent to (the default). */
    data class ActionDonationFragmentToWebViewFragment(
        val url: String,
        val isKeepLoading: Boolean = true
    )

    companion object {
        fun actionDonationFragmentToWebViewFragment(url: String, isKeepLoading: Boolean = true) =
            ActionDonationFragmentToWebViewFragment(url, isKeepLoading)
    }
}

/**
 * Opens the web page of [action] over the whole screen: a web address is loaded, any other text
 * (a page the server sent) is shown as it is.
 */
fun BaseDialogFragment.navigate(action: DonationFragmentDirections.ActionDonationFragmentToWebViewFragment) {
    if (action.url.startsWith("http")) {
        navigator().openWebPage(action.url)
        return
    }
    val dialog = ShowHtmlUrlDialog()
    dialog.htmlContent = action.url
    dialog.fullScreen = true
    dialog.showTitle = true
    dialog.showCloseButton = true
    dialog.show(parentFragmentManager, "ShowHtmlUrlDialog")
}
