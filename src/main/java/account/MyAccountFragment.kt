package account

import activity.BaseDialogFragment

/**
 * The player's account: personal details, e-mail, password and newsletter (menu item 1018 and
 * the profile dialog).
 */
class MyAccountFragment : BaseDialogFragment()
