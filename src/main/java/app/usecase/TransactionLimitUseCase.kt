/*
 * Sends the player's transaction limits and fetches the current limits through the account
 * repository's data source, saving any returned LimitModel list through limitValidator. Both calls
 * pass an ErrorState's error on unchanged and otherwise succeed with null data. Self exclusion and
 * availability periods are handed straight to the data source, and its result is returned as it
 * is.
 */
package app.usecase

import be.evvaria.meridianbet.core.api.dto.request.SetTransactionLimitRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.SetAvailabilityPeriodRequest
import be.evvaria.meridianbet.core.usecase.model.SetSelfExclusionValue
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.LimitModel

import com.google.android.gms.internal.measurement.k1_2

import app.casino.repository.AccountRepository

import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result as State
import be.evvaria.meridianbet.core.wrapper.SuccessState

class TransactionLimitUseCase(
    val limitValidator: SaveLimitsUseCase,
    val accountRepository: AccountRepository
) : k1_2() {

    /**
     * Same as the primary constructor, with the two dependencies taken in reversed order.
     */
    constructor(accountRepository: AccountRepository, limitValidator: SaveLimitsUseCase) : this(limitValidator, accountRepository)

    suspend fun setTransactionLimits(list: List<LimitTransactionDataUI>): State<*> {
        val list2 = mutableListOf<SetTransactionLimitRequest>()
        // Rows with a null or 0.0 value are left out, so values 50, 0.0 and null build one
        // request. If every row is left out, an empty list is still sent.
        val newList = list.filter { it.currentValue?.value != null && it.currentValue?.value != 0.0 }

        newList.forEach {
            list2 += SetTransactionLimitRequest(it.timePeriod, CurrencyModel(it.currency.numericCode, it.currency.alphabeticCode, it.currency.rate), it.limitType, it.currentValue?.value ?: 0.0)
        }

        // A non-error response is read as a SuccessState holding a LimitModel list. Null data
        // skips the save, and the call still succeeds.
        when (val response = accountRepository.dataSource.setTransactionLimits(list2)) {
            is ErrorState -> {
                return ErrorState(response.error)
            }

            else -> {
                (response as SuccessState<List<LimitModel>>).data?.let {
                    limitValidator.save(it)
                }
            }
        }

        return SuccessState(null)
    }

    suspend fun fetchLimits(): State<*> {
        // The fetched limits are saved in the same way as the response of setTransactionLimits.
        when (val response = accountRepository.dataSource.getLimits()) {
            is ErrorState -> {
                return ErrorState(response.error)
            }

            else -> {
                (response as SuccessState<List<LimitModel>>).data?.let {
                    limitValidator.save(it)
                }
            }
        }
        return SuccessState(null)
    }

    /** Excludes the player for the value's period (SetSelfExclusionCoroutine). */
    suspend fun setSelfExclusion(value: SetSelfExclusionValue): State<*> = accountRepository.dataSource.setSelfExclusion(value)

    /** Sets a day's availability (SetAvailabilityPeriodJob). */
    suspend fun setAvailabilityPeriod(request: SetAvailabilityPeriodRequest): State<*> =
        accountRepository.dataSource.setAvailabilityPeriod(request)
}
