package config

/**
 * The source of the side menu's configuration.
 */
class ConfigDataSource
