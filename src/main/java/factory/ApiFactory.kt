package factory

import app.chat.support.AppGateway
import app.platform.GameLauncherHtml

/**
 * Holds the app gateway and the application helper for the logout pipeline; [variant] tells the
 * merged roles apart. No members are used.
 */
class ApiFactory(
    private val variant: Int,
    private val appGateway: AppGateway,
    private val applicationHelper: GameLauncherHtml
)
