package app.network2

/**
 * One page of a paged list of items.
 */
class PageInfo<T>
