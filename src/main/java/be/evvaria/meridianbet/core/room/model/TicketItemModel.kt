package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One selection on a ticket (ticket_item), with its event, market, price and status. Items of a
 * system ticket carry their group, and custom bet and bet boost items the group they were added
 * with.
 */
@Entity(tableName = "ticket_item")
data class TicketItemModel(
    @PrimaryKey
    val id: String,
    val bunker: Boolean,
    val restBunkerFromSystem: Boolean,
    val bunkerForStatus: Boolean,
    val ticketId: String,
    val itemType: String,
    val maximumWins: Int,
    val minimumWins: Int,
    val payin: Double,
    val group: Int,
    val orderInGroup: Int,
    val groupName: String,
    val selectionId: String,
    val away: String?,
    val drawId: String?,
    val eventCode: String,
    val eventId: Long,
    val eventStartTime: Long,
    val eventTemplateId: Long,
    val gameTemplateId: Long,
    val handicap: Double?,
    val handicapTrend: String?,
    val home: String,
    val leagueId: Long,
    val leagueName: String,
    val regionId: Long,
    val regionName: String?,
    val manuallyResulted: Boolean,
    val marketId: Long,
    val marketName: String,
    val multiplier: Boolean,
    val name: String,
    val overUnder: Double?,
    val overUnderTrend: String?,
    val price: Double,
    val priceTrend: String?,
    val selectedValues: List<String>,
    val sportId: Long,
    val sportName: String?,
    val status: String,
    val submodule: String,
    val antepost: Boolean,
    val eventType: String,
    val formattedResult: TicketFormattedResultsModel?,
    val matchTime: String?,
    val screenTime: String?,
    val periodDescription: String?,
    val emptyBet: Boolean,
    val live: Boolean,
    val resultedByCashout: Boolean,
    val customBetGroup: Int?,
    val listStatusesCustomBet: List<String>?,
    val braraTro: Boolean?,
    val braraTroGroup: Int?,
    val braraTroPrices: BraraTroPricesModel?,
    val braraTroStatus: String?,
    val listStatusesBraraTro: List<String>?,
    val dummy: Boolean,
    val triggersNativeRegionAlarm: Boolean,
    val earlyPayoutSelection: Boolean
)
