package casino

/**
 * A use case that startup is given and calls none of the members of.
 */
class CasinoLobbyUseCase
