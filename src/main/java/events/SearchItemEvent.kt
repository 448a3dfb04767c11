package events

/**
 * What a list of the sports screens (search results, sport and league lists) asks its screen to
 * do; each screen handles the kinds it knows and ignores the rest.
 */
abstract class SearchItemEvent
