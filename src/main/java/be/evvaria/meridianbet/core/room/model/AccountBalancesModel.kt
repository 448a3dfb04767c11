package be.evvaria.meridianbet.core.room.model

import androidx.room.Embedded
import util.AmountFormatter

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
) {

    /**
     * The standard balance as shown in the toolbar, for example "12.50 EUR"; masked when the
     * player chose to hide the balance.
     */
    fun getDisplayBalance(isHidden: Boolean?): String =
        if (isHidden == true) "*****"
        else "${AmountFormatter.formatAmount(standardBalanceAmount)} ${currency.alphabeticCode}"
}
