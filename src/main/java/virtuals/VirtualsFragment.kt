package virtuals

import activity.BaseFragment2

/**
 * The virtual sports and number games page, opened from menu item 42.
 */
class VirtualsFragment : BaseFragment2()
