package app.navigation

/**
 * The casino pages a navigation item can open, by the internal url the item carries.
 */
enum class PageTypes(val internalUrl: String) {
    CASINO("CASINO"),
    LIVE_DEALER("LIVE-DEALER"),
    VIRTUAL_GAMES("VIRTUAL-GAMES"),
    CASINO_SEARCH("CASINO-SEARCH");

    companion object {
        /** Null for an item that opens no casino page (or has no internal url). */
        @JvmStatic
        fun fromInternalUrl(internalUrl: String?): PageTypes? =
            entries.firstOrNull { it.internalUrl.equals(internalUrl, ignoreCase = true) }
    }
}
