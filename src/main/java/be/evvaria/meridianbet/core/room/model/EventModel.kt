package be.evvaria.meridianbet.core.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A sports event (event) as fetched from the server and kept for the lists that show it. type says
 * which list it belongs to (1 standard, 2 live); the order fields place it in the standard list,
 * the sport filter, the top list and the set order. The rest is local row state kept across
 * refreshes: the selected position, favourite flag and the group shown.
 */
@Entity(tableName = "event")
data class EventModel(
    @PrimaryKey
    val id: Long,
    val sportId: Long,
    val regionId: Long,
    val leagueId: Long,
    val state: String,
    val isLive: Boolean,
    val isTopStandard: Boolean,
    val setEventOrder: Int,
    var type: Int,
    var orderStandard: Int,
    var orderBySportFilter: Int,
    @ColumnInfo(name = "favorite")
    var isFavorite: Boolean,
    var isOverlayVisible: Boolean,
    var matchTrackerAvailable: Int,
    var numberOfVisibleSelections: Int,
    var singleMarket: Boolean?,
    var positions: List<EventPosition>,
    var configuredPositions: List<EventPosition>,
    var selectedIndex: Int,
    /** The names of the two sides, as the list rows show them. */
    val homeTeam: String = "",
    val awayTeam: String = ""
) {
    @Ignore
    var betRadar: BetRadar? = null

    @Ignore
    var groups: List<GameModel> = emptyList()

    @Ignore
    var selectedGroup: GameModel? = null

    companion object {
        /** The state of the placeholder row a list shows while its next page loads. */
        const val LOADING_STATE = "LOADING"

        /**
         * The placeholder row of the standard list of [sportId] (in [regionId] or [leagueId] when
         * given) while its next page loads: it sorts after every event and is removed by
         * clearLoading. Its id is -1 minus the sport id, so each sport has its own.
         */
        @JvmStatic
        fun generateLoading(sportId: Long, regionId: Long = -1L, leagueId: Long = -1L): EventModel = EventModel(
            -1L - sportId, sportId, regionId, leagueId, LOADING_STATE, false, false, 0, 1,
            Int.MAX_VALUE, Int.MAX_VALUE, false, false, 0, 0, null, emptyList(), emptyList(), 0
        )
    }

    /**
     * Selects the position shown on the event row.
     */
    fun selectIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * The bet radar coverage of an event; type "match" marks a single match, and betRadarId is the
     * match's id there (null when it has none).
     */
    data class BetRadar(
        val type: String?,
        val betRadarId: Long? = null
    )
}
