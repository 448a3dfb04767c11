package donation

import activity.BaseDialogFragment

/**
 * The donations the player can give to (menu item 44).
 */
class DonationsDialog : BaseDialogFragment()
