package app.results

import activity.BaseFragment2

/**
 * The results page, opened from menu item 40.
 */
class ResultsFragment : BaseFragment2()
