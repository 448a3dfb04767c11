package app.network2

import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.GameGroupModel
import be.evvaria.meridianbet.core.room.model.GameModel
import com.google.gson.annotations.SerializedName

/**
 * A pre-match event of the sports offer, as the API sends it: the event with its games (each with
 * its selections). A field the API leaves out keeps its default.
 */
open class MeridianEventDTO(
    val id: Long = 0L,
    val sportId: Long = 0L,
    val regionId: Long = 0L,
    val leagueId: Long = 0L,
    val state: String? = null,
    val isLive: Boolean = false,
    val isTopStandard: Boolean = false,
    val matchTrackerAvailable: Int = 0,
    val home: String? = null,
    val away: String? = null,
    @SerializedName(value = "games", alternate = ["groups"]) val games: List<GameModel>? = null,
    /** The market groups of the event's sport (only the event by id carries them). */
    val gameGroups: List<GameGroupModel>? = null,
    /** The event's bet radar coverage (its type tells a match, which offers the bet builder). */
    val betRadar: EventModel.BetRadar? = null
)
