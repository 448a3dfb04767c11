/*
 * Terms event carrying a URL, printed with its own label.
 */
package app.ui.click2

data class TelecomTermsEvent(val url: String) : FastRegisterEvent() {
    override fun toString(): String = "OnTelecomTerms(url=$url)"
}
