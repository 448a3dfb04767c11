package be.evvaria.meridianbet.core.room.model

/**
 * One bank offered for saved bank accounts; stored as JSON in the bank configuration.
 */
class BankConfigItemModel
