package errormodel

import app.error.ErrorDetail

/**
 * The nickname contains a space.
 */
object NicknameContainsSpaceError : ErrorDetail()
