package dialogs

import activity.BaseDialogFragment

/**
 * The profile dialog of the toolbar's profile button: odds format, language, fast bet, my account, deposit, notifications and log in or out. Its choices go to the host's onOddsItemClicked.
 */
class ProfileDialogFragment : BaseDialogFragment()
