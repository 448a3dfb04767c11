package info

/**
 * The installed app's identity as the distribution server knows it: its application id and version
 * code (those of a debug build).
 */
object AppInfo {

    const val applicationId: String = "be.evvaria.meridianbet"

    const val versionCode: Int = 1
}
