package request

import app.usecase.AppUtils
import balance.BalanceRepository
import meridian.MeridianRepository

/**
 * The parameters of an incoming link, read by the deeplink containers: the match, league, region
 * and sport ids, the section id, the casino game ("game&provider" or just the game), and a url
 * with its target id.
 */
data class RequestData(
    val matchId: Long = 0,
    val leagueId: Long = 0,
    val regionId: Int = 0,
    val sportId: Int = 0,
    val sectionId: String? = null,
    val casinoGame: String = "",
    val url: String? = null,
    val targetId: String? = null,
) {
    // The screen objects ScreenComponent.createRequestData fills in; text fields start empty and the
    // time, index and position fields at -1 there. Fields typed Any? hold the class named in their
    // comment (the gateway, use case handler, logout manager, refresh use case, promotion handler and
    // notification helper), which lives outside this file's build set.
    var appGateway: Any? = null // AppGateway
    var title: String = ""
    var subtitle: String = ""
    var message: String = ""
    var link: String = ""
    var code: String = ""
    var startTime: Long = -1L
    var endTime: Long = -1L
    var selectedIndex: Int = -1
    var position: Int = -1
    var label: String = ""
    var description: String = ""
    var extra: String = ""
    var useCaseHandler: Any? = null // UseCaseHandler
    var balanceRepository: BalanceRepository? = null
    var appUtils: AppUtils? = null
    var logoutManager: Any? = null // LogoutManager
    var meridianRepository: MeridianRepository? = null
    var accountRefreshUseCase: Any? = null // AccountRefreshUseCase
    var casinoPromotionHandler: Any? = null // CasinoPromotionHandler
    var notificationHelper: Any? = null // NotificationHelper
}
