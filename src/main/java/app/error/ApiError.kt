package app.error

import api.ErrorResponse2

/**
 * Wraps a single ErrorResponse2; use ApiErrors when several are reported. The cash-out's answers
 * come as the nested kinds.
 */
open class ApiError(val errorResponse: ErrorResponse2) : ErrorResult() {
    /** The server refuses to cash the ticket out. */
    class CashOutNotAllowed(errorResponse: ErrorResponse2) : ApiError(errorResponse)

    /** The cash-out offer changed since it was shown. */
    class CashOutAmountChanged(errorResponse: ErrorResponse2) : ApiError(errorResponse)

    /** Another refusal of the cash-out, told by its code. */
    class BackendError(errorResponse: ErrorResponse2) : ApiError(errorResponse)

    override fun equals(other: Any?): Boolean = other is ApiError && other.errorResponse == errorResponse

    override fun hashCode(): Int = errorResponse.hashCode()
}
