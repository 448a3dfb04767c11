/*
 * Sends a parsed deep link to a screen of the activity, chosen by its sourceUrl, with localPath
 * and checksum carrying the link's arguments. Every accepted link first clears the stored
 * deep-link data, is tracked and resets navigation, and only then is it dispatched. A branch that
 * handles the link clears intent.data afterwards.
 */
package app.ui.dialogs

import android.os.Bundle
import activity.BaseActivity
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import apk.parcel.ApkFileParcel
import app.fragment.ResetPasswordDialog
import paymentresponse.OpenUrl
import util.toIntSafe
import extensions.trackDeepLink
import java.util.Locale

fun BaseActivity.handleDeepLink(data: ApkFileParcel?) {
    if (data == null) {
        setDeepLinkData(null)
        return
    }
    val sourceUrl = data.sourceUrl
    // A sourceUrl of "no" is handled like a missing link: the stored data is cleared, but the link
    // is not tracked and navigation is not reset.
    if (sourceUrl == "no") {
        setDeepLinkData(null)
        return
    }
    // From here on the link is tracked and navigation is reset, even if a branch below later
    // rejects its id.
    setDeepLinkData(null)
    trackDeepLink(data)
    navigationController.reset()
    when (sourceUrl) {
        "target_id" -> {
            val value = data.localPath
            val checkSum = data.checksum
            // "OUT" opens the checksum URL in an external browser and "IN" opens it inside the
            // app. Any other value, or a null checksum, opens nothing, but intent.data is still
            // cleared.
            when (value) {
                "OUT" -> {
                    if (checkSum != null) {
                        openUrlInBrowser(checkSum)
                    }
                }
                "IN" -> {
                    if (checkSum != null) {
                        openUrl(OpenUrl(checkSum))
                    }
                }
            }
            intent.data = null
        }
        "match_id" -> {
            // A missing or non-numeric path parses to -1. For example, null becomes "", which
            // throws and gives -1. The check below rejects that value and 0, and the early return
            // leaves intent.data set.
            val matchId = try {
                (data.localPath ?: "").toLong()
            } catch (ignored: Throwable) {
                -1L
            }
            if (matchId <= 0) {
                return
            }
            onOpenEvent(matchId)
            intent.data = null
        }
        "league_id" -> {
            val leagueID = try {
                (data.localPath ?: "").toLong()
            } catch (ignored: Throwable) {
                -1L
            }
            if (leagueID <= 0) {
                return
            }
            getLeagueForOpenNotification(leagueID)
            intent.data = null
        }
        "region_id" -> {
            // The region id is parsed as an Int, so a path such as "3000000000" falls back to -1
            // here, while the league and sport branches would accept it as a Long.
            val regionID = try {
                (data.localPath ?: "").toInt()
            } catch (ignored: Throwable) {
                -1
            }
            if (regionID <= 0) {
                return
            }
            getRegionForOpenNotification(regionID.toLong())
            intent.data = null
        }
        "sport_id" -> {
            val sportID = try {
                (data.localPath ?: "").toLong()
            } catch (ignored: Throwable) {
                -1L
            }
            if (sportID <= 0) {
                return
            }
            navigationController.openSport(sportID, false)
            intent.data = null
        }
        "open_ticket", "ticket_preview" -> {
            // Ticket paths are passed on without validation; a missing path becomes an empty id.
            val ticketId = data.localPath ?: ""
            navigationController.openTicket(ticketId, false, keepStack = false, ticketOverview = true)
            intent.data = null
        }
        "account_activation" -> {
            val code = data.localPath ?: ""
            // A null checksum, or a null result from toIntSafe, gives account id 0.
            val accountId = data.checksum?.toIntSafe() ?: 0
            emailActivation(code, accountId)
            intent.data = null
        }
        "section_id" -> {
            // Section names are lowercased with Locale.ROOT before matching. For example,
            // "IN_PLAY" becomes "in_play" and maps to 20. Unknown or missing names map to -1000.
            val menuItem = when (data.localPath?.lowercase(Locale.ROOT)) {
                "home" -> 9
                "virtuals" -> 5
                "casino" -> 1
                "football_next",
                "next",
                -> 6
                "top_league" -> 8
                "inplay", "in_play" -> 20
                "lucky6" -> 15
                "specials" -> 2
                "keno" -> 3
                "bonus_leagues" -> 14
                "registration" -> 1001
                "deposit" -> 1002
                "casino_promotion", "casinopromotion" -> 1003
                else -> -1000
            }
            // The id is stored first and then read back through menuIdToOpen. The click event is
            // sent only if that property is non-null.
            setMenuIdToOpen(menuItem)
            menuIdToOpen?.let { onMenuItemClicked(MenuEvent.MenuItemClicked(it)) }
            closeDrawers()
            intent.data = null
        }
        "reset_password" -> {
            val navigationController = navigationController
            val code = data.localPath ?: ""
            val accountId = data.checksum?.toIntSafe() ?: 0
            val bundle = Bundle()
            bundle.putString("CODE", code)
            // The username is taken from versionTag.
            bundle.putString("username", data.versionTag)
            bundle.putInt("ACCOUNT_ID", accountId)
            val fragmentManager = navigationController.fragmentManager
            // A dialog already under this tag is reused and given the new arguments; otherwise a
            // new one is created. The cast requires any fragment under that tag to be a
            // ResetPasswordDialog.
            val fragment = fragmentManager.findFragmentByTag("RESET_PASSWORD_FRAGMENT") ?: ResetPasswordDialog()
            fragment.arguments = bundle
            (fragment as ResetPasswordDialog).show(fragmentManager, "RESET_PASSWORD_FRAGMENT")
            intent.data = null
        }
        "event_game" -> {
            // A missing path, or a null result from toIntSafe, opens game 0.
            val gameId = data.localPath?.toIntSafe() ?: 0
            openCasinoGame(gameId, "DIRECT_FROM_URL")
            intent.data = null
        }
        else -> {
            // An unrecognised source clears the stored data again and leaves intent.data in place.
            setDeepLinkData(null)
        }
    }
}
