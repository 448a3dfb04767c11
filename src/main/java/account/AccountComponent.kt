package account

/**
 * The account part the footer view model reads the player's games from.
 */
class AccountComponent
