package favorites

import activity.BaseFragment2

/**
 * The favourite leagues and events page, opened from the casino bottom bar.
 */
class FavoritesFragment : BaseFragment2()
