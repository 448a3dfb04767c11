package cookie

/**
 * What the cookie consent banner reports.
 */
sealed class CookieWidgetEvent

/** The player accepted the cookies. */
object AcceptCookies : CookieWidgetEvent()
