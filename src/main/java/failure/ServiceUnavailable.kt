package failure

import app.error.ErrorResult

/**
 * The service is unavailable (HTTP 503).
 */
object ServiceUnavailable : ErrorResult()
