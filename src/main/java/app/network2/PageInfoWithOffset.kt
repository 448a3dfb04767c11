package app.network2

/**
 * One page of a list of items, addressed by its offset: its [content] and the list's [total].
 */
class PageInfoWithOffset<T>(val content: List<T>? = null, val offset: Int = 0, val total: Int = 0)
