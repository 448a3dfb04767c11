package be.evvaria.meridianbet.core.usecase.model

/**
 * Bank account to create. Callers only hand it on, so it declares no fields of its own.
 */
class CreateBankAccountValue
