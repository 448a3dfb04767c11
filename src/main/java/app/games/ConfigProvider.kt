package app.games

/**
 * The settings the game screens read.
 */
class ConfigProvider
