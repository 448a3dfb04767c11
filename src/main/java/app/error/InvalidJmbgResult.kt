package app.error

/**
 * The personal id is not a valid JMBG (13 digits with a matching date and control digit).
 */
object InvalidJmbgResult : ErrorDetail()
