package failure

import app.error.ErrorResult

/**
 * The server refused the request (HTTP 403).
 */
object Forbidden : ErrorResult()
