/*
 * Updates the stored account's balances from a socket message: it waits a configured number of
 * seconds, fetches the account, replaces its balances with values parsed from the message JSON,
 * and saves it back. Nothing is saved when no account is stored.
 */
package app.socket

import app.account.AccountInteractor

import be.evvaria.meridianbet.core.room.model.AccountBalancesModel
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue

import com.bumptech.glide.e_2

import kotlinx.coroutines.delay

import org.json.JSONObject

import app.casino.repository.AccountRepository

suspend fun syncBalance(
    icGetAccount: AccountInteractor,
    value: HandleSocketReponseValue
) {
    // Wait for the configured offset (in seconds) before refreshing the stored balances.
    val offset = e_2.h?.zeroBalanceOffset?.toLong() ?: 0L
    // Example: an offset of 3 waits 3000 ms; a null offset means no wait.
    delay(offset * 1000)
    val secondary = icGetAccount.secondaryRepository
    secondary as AccountRepository
    val account = secondary.fetchMyAccount()?.apply {
        val data = JSONObject(value.data)
        val currency = data.optString("currency")
        // The currency field holds nested JSON that is parsed a second time; if it is missing or
        // not an object, the JSONObject constructor throws and nothing is saved.
        val alphabeticCode = JSONObject(currency).optString("alphabeticCode")
        val numericCode = JSONObject(currency).optInt("numericCode")
        this.balances = AccountBalancesModel(
            CurrencyModel(numericCode, alphabeticCode),
            data.optDouble("standard", 0.0),
            data.optDouble("bonus", 0.0),
            data.optDouble("casinoPromo", 0.0),
            data.optDouble("reservation", 0.0)
        )
    } ?: return
    secondary.saveMyAccount(account)
}
