package be.evvaria.meridianbet.common.util

/**
 * The build's flavor and build type, as a debug build of the app has them: no flavor, build type
 * "debug". The store releases are the build types "releaseGoogle" and "releaseHuawei"; a run that
 * stands for a store release sets [BUILD_TYPE] to one of them before the app starts.
 */
object BuildConfigUtil {

    @JvmField
    val FLAVOR: String = ""

    var BUILD_TYPE: String = "debug"

    /** The app's version name, as the build gives it (the project's version). */
    @JvmField
    val VERSION: String = "1.0"

    fun getFLAVOR(): String = FLAVOR

    /**
     * Whether this is a release for the Google or the Huawei store.
     */
    fun isReleaseForGoogleOrHuawei(): Boolean =
        BUILD_TYPE == "releaseGoogle" || BUILD_TYPE == "releaseHuawei"

    /**
     * The start of the app's deep links: its own url scheme, as the manifest declares it.
     */
    fun getDeepLinkHost(): String = "meridianbet://"
}
