package app.ticket.sync

/**
 * Fetches the details the content view model shows.
 */
class Fetcher
