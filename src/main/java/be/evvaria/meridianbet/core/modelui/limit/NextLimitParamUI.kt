package be.evvaria.meridianbet.core.modelui.limit

/**
 * A limit change that takes effect later: the new value and when it applies, either of which may
 * be missing.
 */
data class NextLimitParamUI(
    val nextValue: String?,
    val nextTime: String?
) {
    fun shouldVisible(): Boolean = nextValue != null || nextTime != null
}
