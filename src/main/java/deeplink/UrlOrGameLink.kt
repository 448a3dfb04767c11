/*
 * Link holding two strings whose meaning follows linkType. For 0 they are the game and its
 * provider under prefix CASINO; otherwise they are url and targetId under prefix URL. bindService
 * fills party1 and party2 from RequestData, and map reads them on each access, so any field that
 * was never assigned appears as null.
 */
package deeplink

import app.chat.support.AppGateway
import app.tasks.BaseDataContainer
import request.RequestData

// linkType 0 is a casino game link, any other value is a URL link
class UrlOrGameLink(service: RequestData?, gateway: AppGateway , val linkType:Int) :
    BaseDataContainer(service, gateway) {
    var party1: String? = null
    var party2: String? = null

    override val map: HashMap<String, String?>
        get() {
            when (linkType) {
                0 -> {
                    return hashMapOf(
                        Pair("eventGame", party1),
                        Pair("eventGameProvider", party2)
                    )
                }
                else -> return hashMapOf(
                    Pair("url", party1),
                    Pair("targetId", party2)
                )
            }

        }

    override val prefix: String
        get() = when (linkType) {
            0 -> "CASINO"
            else -> "URL"
        }

    override fun bindService(service: RequestData) {
        when (linkType) {
            0 -> {
                // "game&provider" fills both parts, a value without "&" only the game
                if (service.casinoGame.contains("&")) {
                    // For example "g1&p1" splits into game "g1" and provider "p1"; a value with
                    // more than one "&", such as "a&b&c", gives three parts and leaves both fields
                    // unchanged.
                    val parts = service.casinoGame.split("&")
                    if (parts.size == 2) {
                        party1 = parts[0]
                        party2 = parts[1]
                    }
                } else {
                    party1 = service.casinoGame
                }
            }
            else-> {
                party1 = service.url
                party2 = service.targetId
            }
        }
    }
}
