package payload

import messengers.MessengerApp

/**
 * Values whose meaning depends on the role: kind 4 is an error (text the message, code the error
 * number, detail the server's description, extra the cause). An IM header keeps the session id
 * (text), the complete-session URL (extra), the WhatsApp, Telegram and Viber links (link, code,
 * detail) and the messengers the server offers.
 */
class Payload(@JvmField val kind: Int) {
    @JvmField
    var text: Any? = null
    @JvmField
    var code: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var detail: Any? = null
    @JvmField
    var link: Any? = null
    @JvmField
    var messengerList: ArrayList<MessengerApp> = ArrayList()

    fun messengers(): ArrayList<MessengerApp> = messengerList
}
