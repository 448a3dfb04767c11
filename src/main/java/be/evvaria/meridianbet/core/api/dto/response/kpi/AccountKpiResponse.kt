package be.evvaria.meridianbet.core.api.dto.response.kpi

import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI

/**
 * The account's key figures; payload is null when the server has none.
 */
data class AccountKpiResponse(
    val payload: AccountKpiPayload?
)

/**
 * The account's net result over its lifetime.
 */
data class AccountKpiPayload(
    val accountId: Long,
    val lifetimeNetProfit: Double
)

fun AccountKpiPayload.mapToUI(
    showKpiDialog: Boolean,
    currencyCode: String,
    firstName: String,
    refresh: Boolean,
    fetchTime: Long
): LifetimeNetProfitUI =
    LifetimeNetProfitUI(accountId, firstName, lifetimeNetProfit, currencyCode, showKpiDialog, refresh, fetchTime)
