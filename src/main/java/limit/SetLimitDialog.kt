package limit

import activity.BaseDialogFragment

/**
 * Asks the player to set the responsible-gambling limits that the account must have before it plays.
 */
class SetLimitDialog : BaseDialogFragment()
