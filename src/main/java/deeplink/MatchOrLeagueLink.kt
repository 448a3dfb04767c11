/*
 * Builds a link description whose prefix and single map key depend on linkType. bindService copies
 * matchId or leagueId from RequestData into party. map and prefix read party and linkType each
 * time they are accessed, so they always reflect the latest bind.
 */
package deeplink

import app.chat.support.AppGateway
import app.tasks.BaseDataContainer
import request.RequestData

// linkType 0 is a match link, any other value is a league link
class MatchOrLeagueLink(service: RequestData?, gateway: AppGateway, val linkType:Int) :
    BaseDataContainer(service, gateway) {
    /**
     * Holds whichever id bindService copied; until then it is 0, so map yields "0".
     */
    var party: Long = 0

    override val map: HashMap<String, String?>
        get() {
            when(linkType){
                0 ->{
                    return hashMapOf(
                        Pair("matchId", party.toString())
                    )
                }
                else ->{
                    return hashMapOf(
                        Pair("leagueId", party.toString())
                    )
                }
            }
        }

    override val prefix: String
        get() = when(linkType){
            0 ->"EVENT"
            else -> "LEAGUE"
        }



    override fun bindService(service: RequestData) {
        when(linkType){
            0 ->{ party = service.matchId }
            else -> { party = service.leagueId }
        }
    }
}
