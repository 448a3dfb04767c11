/*
 * Link variant with the fixed prefix "OTHER", a new empty map on each access, and a bindService
 * that reads nothing from RequestData.
 */
package deeplink

import app.chat.support.AppGateway
import app.tasks.BaseDataContainer
import request.RequestData

class OtherLink(service: RequestData?, gateway: AppGateway ) :
    BaseDataContainer(service, gateway) {

    override val map: HashMap<String, String?>
        get() {
            return hashMapOf()
        }

    override val prefix: String
        get() = "OTHER"


    override fun bindService(service: RequestData) {
    }
}
