package app.datasource

/**
 * The source of the sports content the content view model pages through.
 */
class ContentDataSource
