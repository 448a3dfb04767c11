package extensions

import android.content.Intent
import android.os.Bundle
import apk.parcel.ApkFileParcel
import app.analytics.EventParams
import app.analytics.Tracker
import app.chat.support.AppGateway
import app.tasks.BaseDataContainer
import deeplink.MatchOrLeagueLink
import deeplink.OtherLink
import deeplink.RegionOrSportLink
import deeplink.SectionLink
import deeplink.UrlOrGameLink
import request.RequestData

/**
 * The query parameters a deep link names its target with, in the order they are looked for. The
 * handler (app.ui.dialogs.handleDeepLink) reads the kind from sourceUrl and the value from
 * localPath.
 */
private val deepLinkKinds = listOf(
    "target_id", "match_id", "league_id", "region_id", "sport_id", "open_ticket", "ticket_preview",
    "account_activation", "section_id", "reset_password", "event_game",
)

/**
 * Reads the deep link of [intent]: `?match_id=123` gives kind match_id with value 123. A
 * target_id link carries the page in `url`; account activation and password reset carry the
 * account in `account_id`, and the reset also the `username`. An intent without a link, or with
 * a link that names none of the kinds, leaves [current] as it is.
 */
fun parseDeepLink(intent: Intent?, current: ApkFileParcel?): ApkFileParcel? {
    val uri = intent?.data ?: return current
    if (uri.isOpaque) return current
    val kind = deepLinkKinds.firstOrNull { uri.getQueryParameter(it) != null } ?: return current
    val value = uri.getQueryParameter(kind)
    return when (kind) {
        "target_id" -> ApkFileParcel(kind, value, uri.getQueryParameter("url"))
        "account_activation" -> ApkFileParcel(kind, value, uri.getQueryParameter("account_id"))
        "reset_password" -> ApkFileParcel(
            kind, value, uri.getQueryParameter("account_id"), uri.getQueryParameter("username")
        )
        else -> ApkFileParcel(kind, value)
    }
}

/**
 * Reads a push notification's target from the extras it opened the app with: the same keys as a
 * link's query parameters, with the same companions (url, account_id, username). Extras that name
 * none of them give null.
 */
fun parsePushData(extras: Bundle?): ApkFileParcel? {
    if (extras == null) return null
    val kind = deepLinkKinds.firstOrNull { extras.getString(it) != null } ?: return null
    return ApkFileParcel(
        kind,
        extras.getString(kind),
        extras.getString(if (kind == "target_id") "url" else "account_id"),
        extras.getString("username"),
    )
}

/**
 * The link (deeplink.*Link) of a deep link or push about to open, bound from its parameters: a
 * match or league, a region or sport, a section, a casino game or a page's url. The kinds that
 * carry none of these (tickets, account activation, password reset) are an OtherLink.
 */
fun linkOf(data: ApkFileParcel): BaseDataContainer {
    val value = data.localPath
    val request = when (data.sourceUrl) {
        "match_id" -> RequestData(matchId = value?.toLongOrNull() ?: 0)
        "league_id" -> RequestData(leagueId = value?.toLongOrNull() ?: 0)
        "region_id" -> RequestData(regionId = value?.toIntOrNull() ?: 0)
        "sport_id" -> RequestData(sportId = value?.toIntOrNull() ?: 0)
        "section_id" -> RequestData(sectionId = value)
        "event_game" -> RequestData(casinoGame = value ?: "")
        "target_id" -> RequestData(url = data.checksum, targetId = value)
        else -> RequestData()
    }
    val gateway = AppGateway()
    val link = when (data.sourceUrl) {
        "match_id" -> MatchOrLeagueLink(request, gateway, 0)
        "league_id" -> MatchOrLeagueLink(request, gateway, 1)
        "region_id" -> RegionOrSportLink(request, gateway, 0)
        "sport_id" -> RegionOrSportLink(request, gateway, 1)
        "section_id" -> SectionLink(request, gateway)
        "event_game" -> UrlOrGameLink(request, gateway, 0)
        "target_id" -> UrlOrGameLink(request, gateway, 1)
        else -> OtherLink(request, gateway)
    }
    link.bindService(request)
    return link
}

/**
 * Hands the push and engagement SDK's tracker the link that opens now: an event named by the
 * link's prefix (EVENT, LEAGUE, SECTION, CASINO, URL...) with the link's parameters.
 */
fun trackDeepLink(data: ApkFileParcel) {
    val link = linkOf(data)
    val event = EventParams()
    event.put("wt.ev", link.prefix)
    link.map.forEach { (key, value) -> event.put(key, value) }
    Tracker.getInstance().track(event)
}
