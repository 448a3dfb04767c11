package app.network2

/**
 * One page of a paged list of items: the items of the page (none when the API leaves them out).
 */
class PageInfo<T>(val content: List<T>? = null)
