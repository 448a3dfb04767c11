/*
 * Terms event carrying a data string, printed with its own label.
 */
package app.ui.click2

data class YettelTermsEvent(val data: String) : FastRegisterEvent() {
    override fun toString(): String = "OnYettelTerms(data=$data)"
}
