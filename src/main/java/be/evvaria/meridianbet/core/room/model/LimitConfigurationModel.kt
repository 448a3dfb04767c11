package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Which responsible-gambling limits the user can set, and with which values
 * (limit_configuration, one row with id 1). balanceLimits is narrowed to the account currency
 * before it is stored.
 */
@Entity(tableName = "limit_configuration")
data class LimitConfigurationModel(
    @PrimaryKey
    val id: Int,
    var balanceLimits: List<BalanceLimitsModel>,
    val timeoutLimit: Boolean,
    val selfExclusionLimit: Boolean,
    val sessionTimerLimit: Boolean,
    val availabilityPeriodLimit: Boolean,
    val timeoutDurationConfiguration: List<DurationConfigurationModel>,
    val selfExclusionDurationConfiguration: List<DurationConfigurationModel>
)
