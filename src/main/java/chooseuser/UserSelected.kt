package chooseuser

/**
 * The saved login [name] was picked for removal in the fast-login list.
 */
data class UserSelected(val name: String)
