/*
 * Register event carrying a phone number, printed with its own label.
 */
package app.ui.click2

data class TelecomRegisterEvent(val phone: String) : FastRegisterEvent() {
    override fun toString(): String = "OnTelecomRegister(phone=$phone)"
}
