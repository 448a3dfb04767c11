package appcontext

import android.content.Context

/**
 * Holds the application context that the object graph builds its bindings on.
 */
class ContextHolder(@JvmField val context: Context)
