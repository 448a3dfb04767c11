package app.option

/**
 * Filters and sorts the bank account options for the option screens.
 */
class OptionsMapper
