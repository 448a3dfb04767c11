package be.evvaria.meridianbet.core.modelui.limit

import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.CurrentLimitModel

/**
 * One limit of the form, for a limit type ("DEPOSIT", ...) and period ("DAILY", ...). The player's
 * input goes into [currentValue]; [maxValue] caps it, [limitMandatory] ("MANDATORY",
 * "ONE_OF_MANDATORY") says whether it must be set, and [nextParam] is a pending change.
 */
data class LimitTransactionDataUI(
    val limitType: String,
    val timePeriod: String,
    val currency: CurrencyModel,
    var currentValue: CurrentLimitModel?,
    val maxValue: Double?,
    val limitMandatory: String?,
    val nextParam: NextLimitParamUI?
) : LimitTransactionUI() {
    /** The key the form's errors are matched by, for example "DEPOSIT_DAILY". */
    fun unique(): String = "${limitType}_$timePeriod"
}
