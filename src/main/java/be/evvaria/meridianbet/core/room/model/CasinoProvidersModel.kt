package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity

/**
 * A casino game provider shown as a filter on a casino page (casino_providers). pageId and
 * isSelected are set locally after the fetch.
 */
@Entity(tableName = "casino_providers", primaryKeys = ["providerId", "pageId"])
data class CasinoProvidersModel(
    val providerId: Int,
    val providerName: String,
    val slugUrl: String,
    var pageId: Int,
    var isSelected: Boolean
)
