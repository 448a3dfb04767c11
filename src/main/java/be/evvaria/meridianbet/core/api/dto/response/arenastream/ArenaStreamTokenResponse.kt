package be.evvaria.meridianbet.core.api.dto.response.arenastream

/**
 * The token that opens an Arena stream.
 */
class ArenaStreamTokenResponse
