package registration

import activity.BaseDialogFragment

/**
 * The registration form that the toolbar's register button and menu item 1001 open.
 */
class RegistrationFragment : BaseDialogFragment()
