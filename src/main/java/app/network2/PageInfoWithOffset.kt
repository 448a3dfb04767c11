package app.network2

/**
 * One page of a list of items, addressed by its offset.
 */
class PageInfoWithOffset<T>
