package common

import android.content.pm.PackageManager

/**
 * Base of the app-wide states a screen may have to show (see errors.OutOfMemoryState), with a few
 * static helpers.
 */
open class Common {
    companion object {
        /**
         * Whether a package of that name is installed on the device.
         */
        @JvmStatic
        fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean =
            try {
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
    }
}
