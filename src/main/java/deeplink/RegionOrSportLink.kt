/*
 * Follows the same pattern as the match/league link but with Int ids. bindService copies regionId
 * (linkType 0) or sportId (any other value) into party, and map and prefix are recomputed from
 * party and linkType each time they are read.
 */
package deeplink

import app.chat.support.AppGateway
import app.tasks.BaseDataContainer
import request.RequestData

// linkType 0 is a region link, any other value is a sport link
class RegionOrSportLink(service: RequestData?, gateway: AppGateway,val linkType:Int) :
    BaseDataContainer(service, gateway) {
    /**
     * Starts at 0 and stays that way, shown as "0" in the map, until bindService assigns it.
     */
    var party: Int = 0

    override val map: HashMap<String, String?>
        get() {
            when(linkType){
                0 ->{
                    return hashMapOf(
                        Pair("regionId", party.toString())
                    )
                }
                else ->{
                    return hashMapOf(
                        Pair("sportId", party.toString())
                    )
                }
            }
        }

    override val prefix: String
        get() = when(linkType){
            0 ->"REGION"
            else -> "SPORT"
        }



    override fun bindService(service: RequestData) {
        when(linkType){
            0 ->{ party = service.regionId }
            else -> { party = service.sportId }
        }
    }
}
