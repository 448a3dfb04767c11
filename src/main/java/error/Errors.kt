package error

import app.error.ErrorResult

/**
 * Shared error values.
 */
object Errors {
    /** The data the operation needs is not there (no stored account, configuration, ...). */
    @JvmField
    val noData: ErrorResult = NoData

    private object NoData : ErrorResult()
}
