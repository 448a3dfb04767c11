package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the account menu (account_navigation_item); internalUrl holds the numeric id of the
 * screen it opens.
 */
@Entity(tableName = "account_navigation_item")
data class AccountNavigationItemModel(
    @PrimaryKey
    val orderItem: Int,
    val internalUrl: String?
)
