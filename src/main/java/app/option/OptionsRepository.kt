package app.option

/**
 * The stored bank account options and their details.
 */
class OptionsRepository
