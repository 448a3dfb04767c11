package navigation

/** Where a casino bottom-bar item leads (CasinoActionHandler2): a page [id] (-1 for none), its [internalUrl] and its [kind]. */
data class NavigationTarget(val id: Int, val internalUrl: String?, val kind: Int)
