package app.network2

/**
 * The cards saved with AllSecure.
 */
class GetAllSecureCardsResponse
