package app.network2

import be.evvaria.meridianbet.core.api.dto.request.AddVirtualGameOnTicketRequest
import be.evvaria.meridianbet.core.api.dto.response.VirtualEventResponse
import be.evvaria.meridianbet.core.room.model.GalveBexResultsModel
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The virtual games' calls to the server that the virtual games repository makes through its
 * remote part; VirtualGamesRemoteSource makes them on the authorized API.
 */
interface VirtualGamesRemoteCalls {
    /** Plays the picks in one batch; the answer is the slip's ticket. */
    suspend fun addVirtualGamesOnTicket(requests: List<AddVirtualGameOnTicketRequest>): Result<TicketModel?>

    /** Another name callers give [addVirtualGamesOnTicket]. */
    suspend fun fetchAndSaveArenaStreamEvents(requests: List<AddVirtualGameOnTicketRequest>): Result<TicketModel?> =
        addVirtualGamesOnTicket(requests)

    /** The latest rounds' results of the number game. */
    suspend fun getLuckySixResults(): Result<List<LuckySixResultModel>?>

    /** The latest results of the racing games. */
    suspend fun getGalveBexResults(): Result<List<GalveBexResultsModel>?>

    /** The next rounds of the number game, with their games. */
    suspend fun getVirtualEvents(): Result<List<VirtualEventResponse>?>
}
