package be.evvaria.meridianbet.core.api.dto.response.arenastream

/**
 * The Arena stream of one event.
 */
class ArenaStreamForEventResponse
