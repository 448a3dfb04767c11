package interactor

/**
 * The configuration the footer view model reads its sports, casino and summary sections from.
 */
class ConfigHolder
