package login

import activity.BaseDialogFragment

/**
 * The sign-in screen (username and password) that the toolbar's login button and menu item 1004 open.
 */
class LoginFragment : BaseDialogFragment()
