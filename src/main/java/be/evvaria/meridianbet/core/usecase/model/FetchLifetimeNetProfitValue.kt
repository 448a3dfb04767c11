package be.evvaria.meridianbet.core.usecase.model

/**
 * showKpiDialog asks for the lifetime net profit dialog; enableRefresh marks the value to refresh
 * even when a recent one is cached.
 */
data class FetchLifetimeNetProfitValue(
    val showKpiDialog: Boolean,
    val enableRefresh: Boolean
)
