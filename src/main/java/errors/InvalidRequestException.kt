package errors

/**
 * A request that cannot be sent, such as one with an invalid payload.
 */
class InvalidRequestException(message: String) : RuntimeException(message)
