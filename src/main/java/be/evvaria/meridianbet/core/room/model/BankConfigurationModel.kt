package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How many bank accounts a user may save, whether saved ones may be deleted, and the banks to
 * choose from (bank_configuration).
 */
@Entity(tableName = "bank_configuration")
data class BankConfigurationModel(
    @PrimaryKey
    val id: Long,
    val maxNumberOfBankAccounts: Int,
    val enableDeletionOfSavedBankAccounts: Boolean?,
    val listOfBanks: List<BankConfigItemModel>
)
