package util

/** The page a casino bottom-bar item opens (CasinoActionHandler2): its internalUrl as a number, -1 when it is not one. */
object UrlResolver {
    @JvmStatic
    fun resolve(internalUrl: String?): Int = KeyMapper.pageType(internalUrl)
}
