/*
 * Link with prefix "SECTION" whose map carries the sectionId copied by bindService; unlike the
 * other links, its constructor takes a non-null RequestData.
 */
package deeplink

import app.chat.support.AppGateway
import app.tasks.BaseDataContainer
import request.RequestData

class SectionLink(service: RequestData, gateway: AppGateway ) :
    BaseDataContainer(service, gateway) {
    /**
     * Null until bindService runs, so the map can hold a null sectionId.
     */
    var party1: String? = null

    override val map: HashMap<String, String?>
        get() {
            return hashMapOf(
                Pair("sectionId", party1)
            )
        }

    override val prefix: String
        get() = "SECTION"


    override fun bindService(service: RequestData) {
        party1 = service.sectionId
    }
}
