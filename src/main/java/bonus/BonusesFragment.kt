package bonus

import activity.BaseDialogFragment

/**
 * The player's bonuses, opened from menu item 1008.
 */
class BonusesFragment : BaseDialogFragment()
