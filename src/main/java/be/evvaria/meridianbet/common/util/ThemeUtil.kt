package be.evvaria.meridianbet.common.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/**
 * Theme helper; [isNM] tells whether the app runs in night mode.
 */
class ThemeUtil(application: Application) {
    companion object {
        @JvmStatic
        fun isNM(context: Context): Boolean =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }
}
