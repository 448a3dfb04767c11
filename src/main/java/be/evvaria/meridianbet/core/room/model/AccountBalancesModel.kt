package be.evvaria.meridianbet.core.room.model

import androidx.room.Embedded

/**
 * The balances of an account in its currency; stored embedded in my_account (balance_ columns).
 */
data class AccountBalancesModel(
    @Embedded(prefix = "currency_")
    val currency: CurrencyModel,
    val standardBalanceAmount: Double,
    val bonusBalanceAmount: Double,
    val casinoPromoBalanceAmount: Double,
    val reservedMoneyAmount: Double
)
