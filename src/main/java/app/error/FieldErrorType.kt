package app.error

/**
 * Why a field of a card form was refused.
 */
enum class FieldErrorType {
    REQUIRED,
    EMPTY,
    INCORRECT_VALUE,
    CARD_NUMBER_INVALID,
    MONTH_TOO_LONG,
    MONTH_INVALID,
    YEAR_INVALID,
    YEAR_LENGTH,
    COUNTRY_INVALID
}
