package failure

import app.error.ErrorResult

/**
 * The session is no longer valid (HTTP 401).
 */
object SessionExpired : ErrorResult()
