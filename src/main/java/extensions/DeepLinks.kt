package extensions

import android.content.Intent
import android.os.Bundle
import apk.parcel.ApkFileParcel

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
