package session

import config.ChatConfigHolder

/**
 * The app's session state that outlives a sign-in: the chat configuration set up for the user the
 * chat last started for.
 */
class AppSessionHolder private constructor() {

    /** The running chat's user configuration; null while no chat was started. */
    val configPrefs: ChatConfigHolder.UserConfig?
        get() = ChatConfigHolder.instance?.config

    companion object {
        @JvmField
        val instance = AppSessionHolder()
    }
}
