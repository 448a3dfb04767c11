package app.network2

import app.error.ErrorResult
import app.error.ExceptionError
import app.error.MaintenanceError
import app.error.NetworkError
import failure.ServiceUnavailable
import java.io.IOException

/**
 * The error as startup tells it apart: a call that failed to connect (an IOException) is
 * NetworkError and a 503 answer (ServiceUnavailable) is MaintenanceError; any other error stays as
 * it is.
 */
fun ErrorResult?.asStartupError(): ErrorResult? = when {
    this is ExceptionError && e is IOException -> NetworkError
    this == ServiceUnavailable -> MaintenanceError
    else -> this
}
