package account

/**
 * The account state the footer view model reads the bet outcomes from.
 */
class AccountStateComponent
