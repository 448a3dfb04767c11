package device

import android.content.Context

/**
 * Gives the application context to classes that are not Android components.
 */
class ContextProvider(val context: Context)
