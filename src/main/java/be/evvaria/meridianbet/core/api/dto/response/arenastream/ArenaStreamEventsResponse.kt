package be.evvaria.meridianbet.core.api.dto.response.arenastream

/**
 * The events that have an Arena stream.
 */
class ArenaStreamEventsResponse
