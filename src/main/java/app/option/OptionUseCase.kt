package app.option

/**
 * The bank account actions of the option screens: fetching the options and their details, and
 * syncing them.
 */
class OptionUseCase
