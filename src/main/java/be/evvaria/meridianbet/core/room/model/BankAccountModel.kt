package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved bank account of the user (bank_account), listed by orderIndex.
 */
@Entity(tableName = "bank_account")
data class BankAccountModel(
    val bankAccountNumber: String,
    @PrimaryKey
    val bankAccountId: Long,
    val bankId: Long,
    val bankAccountName: String?,
    val iban: String?,
    val primary: Boolean,
    val verified: Boolean,
    val orderIndex: Int
)
