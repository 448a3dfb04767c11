package errormodel

import app.error.ErrorDetail

/**
 * The nickname is shorter than three characters.
 */
class NicknameTooShortError : ErrorDetail()
