package preferences

import app.chat.support.AppGateway

/**
 * Gives the live sports view model the gateway over the app's SharedPreferences (its primary),
 * where the selected live filter is kept.
 */
class PreferenceStore(val gateway: AppGateway)
