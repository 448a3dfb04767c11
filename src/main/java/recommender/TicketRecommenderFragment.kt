package recommender

import activity.BaseFragment2

/**
 * The ticket recommender page (menu item 52): tickets put together for the player.
 */
class TicketRecommenderFragment : BaseFragment2()
