package permissions

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Checks the app's runtime permissions.
 */
object PermissionHelper {

    /** PackageManager.PERMISSION_GRANTED when [permission] is granted, else PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
