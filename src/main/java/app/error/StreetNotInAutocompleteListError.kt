package app.error

/**
 * The street is not one of the suggested addresses.
 */
object StreetNotInAutocompleteListError : ErrorResult()
