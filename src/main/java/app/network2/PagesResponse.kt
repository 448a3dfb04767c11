package app.network2

/**
 * The content of a page, known by its page context.
 */
class PagesResponse
