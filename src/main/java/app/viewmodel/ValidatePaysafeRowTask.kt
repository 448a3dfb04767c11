/*
 * Validates one Paysafe form field, chosen by its id, and posts the outcome to limitsState. The id
 * picks a rule set for card number, month, year or country. Each check adds a PaysafeFieldError
 * naming the field and an error type. The collected list becomes a ValidationErrors failure, and
 * an empty list becomes SuccessState(Unit).
 */
package app.viewmodel

import app.error.FieldErrorType
import app.error.PaysafeFieldError
import app.error.ValidationErrors
import be.evvaria.meridianbet.core.usecase.model.FilledPaysafeRowValue
import app.viewmodel.PaymentViewModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

internal suspend fun validatePaysafeRowTask(
     vm: PaymentViewModel, id: String, value: String) {
    val filledRow = FilledPaysafeRowValue(id,value)

    // An id that matches no branch adds no error and therefore succeeds.
    val validatePaymentErrors = {value:FilledPaysafeRowValue->
        with(vm.accountRepository){
            val errors = mutableListOf<PaysafeFieldError>()

            when (value.id) {
                "cardNumber" -> {
                    if (value.value.isEmpty()) {
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.REQUIRED))
                    } else if (value.value.length != 16){
                       errors.add(PaysafeFieldError(value.id,FieldErrorType.CARD_NUMBER_INVALID))
                   }
                }
                "month" -> {
                    val monthLength = value.value.length

                    if (monthLength == 0) {
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.REQUIRED))
                    } else if (monthLength > 2) {
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.MONTH_TOO_LONG))
                    } else {
                        // Input that is not a number becomes 0 and fails the range check. For
                        // example, "07" gives 7 and passes, while "1a" gives 0 and fails.
                        val month =  value.value.toIntOrNull() ?: 0

                        if (!(month in 1..12)){
                            errors.add(PaysafeFieldError(value.id,FieldErrorType.MONTH_INVALID))
                        }
                    }
                }

                "year" -> {
                    if (value.value.isEmpty()) {
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.REQUIRED))
                    } else if (!(value.value.length == 4) || value.value.contains(" ")){
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.YEAR_INVALID))
                    }
                }

                "country" -> {
                    if (value.value.isEmpty()) {
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.REQUIRED))
                    } else if (CountryCodes.list.contains(value.value).not()){
                        errors.add(PaysafeFieldError(value.id,FieldErrorType.COUNTRY_INVALID))
                    }
                }
            }

            when {
                // Each branch adds at most one error, so the list holds zero or one entry.
                errors.isNotEmpty() -> ErrorResult(ValidationErrors(errors))

                else -> SuccessState(Unit)
            }
        }
    }

    postResult(validatePaymentErrors.invoke(filledRow), vm.limitsState)
}
